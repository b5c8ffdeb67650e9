package app.novel.detail.binding

import i.b.b.b_2

internal object SubjectFactory : () -> Any {
    /**
     * Returns a new instance on each call, typed as Any.
     */
    override fun invoke(): Any = b_2()
}
