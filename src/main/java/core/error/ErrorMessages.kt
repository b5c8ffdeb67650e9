package core.error

import android.content.Context
import app.state.ViewState

/**
 * The text shown for a failed screen state: the failure's own message, or its code when the
 * message is empty.
 */
object ErrorMessages {

    @JvmStatic
    fun getMessage(context: Context, failure: ViewState.Failure): String =
        getMessage(context, failure.code, failure.message)

    @JvmStatic
    fun getMessage(context: Context, code: Int, message: String?): String =
        message.orEmpty().ifBlank { "Error $code" }
}
