/*
 * Declares a bottom sheet dialog fragment with no members of its own.
 */
package com.norleren.comic.app.fiery.page;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BookPushBottomDialog extends BottomSheetDialogFragment {
}
