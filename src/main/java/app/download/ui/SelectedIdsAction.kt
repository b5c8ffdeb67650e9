/*
 * Reads the current chapter list and selection range from the view model and, only when both are
 * set, passes a value from each chapter in that slice to checkChapters.
 */
package app.download.ui

class SelectedIdsAction(val owner: FourthStateConsumer) : () -> Unit {
    override fun invoke() {
        val chapters = owner.owner.mViewModel.chapters.value
        if (chapters != null) {
            val range = owner.owner.mViewModel.selectionRange.value
            if (range != null) {
                // range holds the start index and the number of chapters
                val sublist = chapters.subList(range[0], range[0] + range[1])
                val ids = sublist.map { it.status }
                owner.owner.mViewModel.checkChapters(ids.toIntArray())
            }
        }
    }

}
