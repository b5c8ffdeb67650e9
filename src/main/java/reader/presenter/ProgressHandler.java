/*
 * Takes a ContentItem and reads its chapter id, plus the id of the presenter's bookState user; the
 * null check means no user id is read while bookState is unset.
 */
package reader.presenter;

import app.model.User;

import app.reader.util.ContentItem;
import io.reactivex.functions.Consumer;

public final class ProgressHandler implements Consumer<Object> {
    public final NovelReaderPresenter presenter;

    public ProgressHandler(NovelReaderPresenter novelReaderPresenter) {
        this.presenter = novelReaderPresenter;
    }

    @Override
    public void accept(Object obj) {
        ContentItem item = (ContentItem) obj;
        NovelReaderPresenter novelReaderPresenter = this.presenter;
        int chapterId = item.chapterId;
        User user = novelReaderPresenter.bookState;
        if (user != null) {
            int userId = user.id;
        }
    }
}
