/*
 * Adapts a Kotlin no-argument function to a View click listener. Each click invokes the function
 * and discards both its result and the view.
 */
package app.download.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {
    public final Function0 action;

    public InvokeOnClickListener(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
