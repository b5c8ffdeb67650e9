/*
 * Reader-menu callbacks that switch the page-flip animation and store the auto-subscribe choice,
 * forwarding each change to the reader activity's presenter and page view.
 */
package app.reader.listener2;

import app.core.TranslationMode;
import app.reader.AutoSubscribeListener;
import app.reader.util.PageControllerAdapter;
import com.zalratec.view.ReaderActivity;

public final class AnimatorModeSelector extends PageControllerAdapter implements AutoSubscribeListener {
    public final ReaderActivity activity;

    public AnimatorModeSelector(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    /**
     * i indexes TranslationMode.values(), so an out-of-range value throws
     * ArrayIndexOutOfBoundsException before anything changes. The presenter stores the mode at
     * that index, but the renderer is picked by fixed cases (0 OVERLAY, 1 TRANSLATION, 2
     * TRANSLATION_VERTICAL), so any higher valid index updates only the presenter.
     */
    public void setAnimatorMode(int i) {
        TranslationMode translationMode = TranslationMode.values()[i];
        this.activity.viewModel.setFlipAnimation(translationMode);
        if (i == 0) {
            this.activity.pageView.setAnimatorRender(TranslationMode.OVERLAY);
        } else if (i == 1) {
            this.activity.pageView.setAnimatorRender(TranslationMode.TRANSLATION);
        } else if (i == 2) {
            this.activity.pageView.setAnimatorRender(TranslationMode.TRANSLATION_VERTICAL);
        }
    }

    /**
     * The reader menu's auto-subscribe switch is stored for the book through the presenter.
     */
    @Override
    public void onAutoSubscribeChanged(boolean autoSubscribe) {
        this.activity.viewModel.setAutoBuy(autoSubscribe);
    }
}
