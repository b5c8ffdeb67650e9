package app.reader

/**
 * Told when the reader's auto-subscribe switch is turned on or off.
 */
interface AutoSubscribeListener {
    fun onAutoSubscribeChanged(autoSubscribe: Boolean)
}
