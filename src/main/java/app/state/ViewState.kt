/*
 * Closed set of view states: Loading, Idle, or Failure carrying an integer code and a message.
 */
package app.state

sealed class ViewState {

    object Loading : ViewState()

    class Failure(val code: Int, val message: String) : ViewState()

    object Idle : ViewState()

}
