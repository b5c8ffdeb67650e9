/*
 * RxJava consumer that binds each non-null Benefits value into the welfare fragment's header; null
 * values change nothing.
 */
package app.benefit.mapping;

import app.model.Benefits;

import io.reactivex.functions.Consumer;

public final class ResultConsumer<T> implements Consumer<Benefits> {
    public final WelfareFragment fragment;

    public ResultConsumer(WelfareFragment welfareFragment) {
        this.fragment = welfareFragment;
    }

    @Override
    public final void accept(Benefits benefits) {
        if (benefits != null) {
            this.fragment.bindBenefitHeader(benefits);
        }
    }
}
