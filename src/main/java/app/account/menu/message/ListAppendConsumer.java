/*
 * Appends each list of messages it receives to the end of the fragment's adapter data.
 */
package app.account.menu.message;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListAppendConsumer implements Consumer<List> {

    public final MessageFragment presenter;

    public ListAppendConsumer(MessageFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List list) {
        // The content layout is shown first, so a page that was showing a loading or other state
        // switches to the list as the items arrive.
        presenter.mStateHelper.getLayout().showContent();
        presenter.getMAdapter().addData(list);
    }
}
