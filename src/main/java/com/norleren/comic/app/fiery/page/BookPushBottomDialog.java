package com.norleren.comic.app.fiery.page;

import app.common.dialog.BaseBottomDialog;

/**
 * Bottom dialog whose views are looked up by BookPushBottomDialog_ViewBinding.
 */
public class BookPushBottomDialog extends BaseBottomDialog {
}
