package app.data.refresh

import app.model.User

class UserListConsumer(
    val presenter: BookDownloadPresenter
) : i.b.d.d_2<Any?> {
    override fun accept(value: Any?) {
        // The cast is unchecked. The Users go to downloadingChapters despite the consumer's name.
        val list = value as List<User>
        presenter.downloadingChapters.subject.a(list)
    }
}
