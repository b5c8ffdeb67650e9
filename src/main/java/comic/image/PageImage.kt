/*
 * Holds one comic page's id, book, label, image URL and pixel size, plus a mutable load state.
 */
package comic.image

class PageImage(id: Int, bookId: Int, name: String, url: String, width: Int, height: Int, vip: Boolean) {

    private val width: Int = width
    private val height: Int = height
    /**
     * Every new page starts as LOADING; because this is a var, any holder can move it to ERROR or
     * ENDHINT.
     */
    var loadState = LoadState.LOADING
    val pageId: Int = id
    val bookId: Int = bookId
    val label: String = name
    val url: String = url

    fun getWidth(): Int {
        return width
    }

    fun getHeight(): Int {
        return height
    }

    enum class LoadState {
        ERROR, LOADING, ENDHINT
    }
}
