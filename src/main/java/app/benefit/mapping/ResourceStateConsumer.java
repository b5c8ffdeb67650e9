/*
 * RxJava consumer that hands each sign resource to the welfare fragment's sign-state handler,
 * where that handler decides what the screen shows.
 */
package app.benefit.mapping;

import app.state.Resource;

import io.reactivex.functions.Consumer;

public final class ResourceStateConsumer<T> implements Consumer<Resource<? extends Object>> {
    public final WelfareFragment fragment;

    public ResourceStateConsumer(WelfareFragment welfareFragment) {
        this.fragment = welfareFragment;
    }

    @Override
    public final void accept(Resource<? extends Object> resource) {
        // A null resource is dropped here, so handleSignState only ever receives a non-null value.
        if (resource != null) {
            this.fragment.handleSignState((Resource) resource);
        }
    }
}
