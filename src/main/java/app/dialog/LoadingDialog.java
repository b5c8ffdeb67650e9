/*
 * Cancelable, centered loading dialog whose label shows message, or the default loading hint
 * string when message is null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dalnetec.i18n.app.R;

public class LoadingDialog extends Dialog {

    public CharSequence message;
    public TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        textView = (TextView) findViewById(R.id.dialog_loading_text);
    }

    @Override
    public void show() {
        // super.show() must run first, because the first show triggers onCreate, and onCreate is
        // what assigns textView; setting the text before that would reach a null view.
        super.show();
        if (message != null) {
            textView.setText(message);
        } else {
            textView.setText(getContext().getString(R.string.dialog_loading_hint));
        }
    }

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        setCancelable(true);
        getWindow().setGravity(Gravity.CENTER);
    }
}
