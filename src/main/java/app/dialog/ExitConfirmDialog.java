/*
 * Bottom-anchored exit confirmation dialog. onCreate inflates the layout, stretches the window to
 * full width and wires the OK and cancel buttons to listeners that dismiss the dialog and pass 1
 * or 0 to clickListener. Callers must set clickListener before either button is pressed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.dalnetec.i18n.app.R;

public class ExitConfirmDialog extends Dialog {

    /**
     * Receives this dialog together with 1 for confirm or 0 for cancel.
     */
    public DialogInterface.OnClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        Window window = getWindow();
        int width;
        int height;
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        Window window2 = getWindow();
        int gravity;
        gravity = Gravity.BOTTOM;
        window2.setGravity(gravity);
        this.findViewById(R.id.exit_ok).setOnClickListener(new ConfirmClickListener(this));
        this.findViewById(R.id.exit_cancel).setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Static accessor that the two button listeners use to reach clickListener.
     */
    public static final DialogInterface.OnClickListener getClickListener(ExitConfirmDialog dialog) {
        return dialog.clickListener;
    }

    public ExitConfirmDialog(Context context) {
        super(context, R.style.BottomDialog);
    }
}
