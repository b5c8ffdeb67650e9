/*
 * Abstract holder that takes a list of layout helpers and returns one by index.
 */
package vlayout.helper;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public abstract class HelperRegistry {

    public abstract void setHelpers(List<LayoutHelper> helpers);

    public abstract LayoutHelper getHelper(int index);
}
