/*
 * Checks under Robolectric that the view id constants in ViewIds and ResourceIds equal the
 * generated R.id values, and that the resources loaded at runtime map those numbers back to the
 * expected entry names.
 */
package app.main;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import com.dalnetec.i18n.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build keeps the numbers of the code's view ids: R.id and the loaded resources agree with ViewIds. */
@RunWith(RobolectricTestRunner.class)
public class ViewIdsTest {
    @Test
    public void viewIdsKeepTheirNumbersInRAndInTheLoadedResources() {
        assertEquals(ViewIds.record_list, R.id.record_list);
        assertEquals(ViewIds.toolbar, R.id.toolbar);
        assertEquals(app.res.ResourceIds.header_arrow, R.id.header_arrow);
        // The name lookups below test the runtime resource table, not the generated R class.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("record_list", res.getResourceEntryName(ViewIds.record_list));
        assertEquals("user_info_user_id", res.getResourceEntryName(ViewIds.user_info_user_id));
        // A fixed literal is checked by entry name only, so a change in the generated numbering
        // fails here even when R and ViewIds still agree.
        assertEquals("action_bar", res.getResourceEntryName(0x7f090044));
    }
}
