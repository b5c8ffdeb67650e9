/*
 * A Fragment subclass that adds no members or behavior.
 */
package com.norleren.comic.app.component.authorization;

import androidx.fragment.app.Fragment;

public class AuthorizationFragment extends Fragment {
}
