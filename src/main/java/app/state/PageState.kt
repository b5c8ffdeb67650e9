package app.state

/**
 * A page's state as the payment screens publish it; a failed request becomes Error with the
 * server's code and description.
 */
sealed class PageState {

    object Loading : PageState()

    class Error(val code: Int, val desc: String) : PageState()
}
