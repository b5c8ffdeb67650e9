/*
 * Fragment base class whose onBackPressed hook returns false unless a subclass overrides it.
 */
package app.reader.listener;

import androidx.fragment.app.Fragment;

public class BackPressHandler extends Fragment {
    public boolean onBackPressed() {
        return false;
    }
}
