package com.norleren.comic.app.payment

import app.state.PageState
import app.util.ToastUtils
import core.error.ErrorMessages
import io.reactivex.functions.Consumer

/**
 * Takes the pay page's state (kind 0): the loading dialog closes, and an error shows its message.
 */
class PayActivityConsumer(private val kind: Int, private val activity: PayActivity) : Consumer<PageState> {

    override fun accept(state: PageState) {
        activity.mLoadingDialog.dismiss()
        if (state is PageState.Error) {
            ToastUtils.showToast(activity, ErrorMessages.getMessage(activity, state.code, state.desc))
        }
    }
}
