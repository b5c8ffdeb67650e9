/*
 * Declares a bottom-sheet dialog fragment for the bookshelf with no members of its own.
 */
package com.norleren.comic.app.component.bookshelf;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BookPushBottomDialog extends BottomSheetDialogFragment {
}
