package com.norleren.comic.app.component.bookshelf;

import app.dialog.BaseBottomSheetDialog;

/**
 * Bottom sheet whose views are looked up by BookPushBottomDialog_ViewBinding.
 */
public class BookPushBottomDialog extends BaseBottomSheetDialog {
}
