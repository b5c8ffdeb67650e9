/*
 * Translucent bookshelf dialog: each of its two buttons first dismisses the dialog, then reports
 * the choice to the stored listener, passing 1 for the positive button and 0 for the negative.
 */
package app.reader.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalnetec.i18n.app.R;

public class AddToBookshelfDialog extends Dialog {
    public DialogInterface.OnClickListener clickListener;

    public AddToBookshelfDialog(Context context) {
        super(context, R.style.TranslucentDialog);
    }

    /**
     * Must be set before either button is tapped, because both click handlers call this listener
     * without checking it for null.
     */
    public void setButtonClickListener(DialogInterface.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_to_bookshelf);

        findViewById(R.id.add_bookshelf_btn_pos).setOnClickListener(view -> {
            dismiss();
            clickListener.onClick(this, 1);
        });
        findViewById(R.id.add_bookshelf_btn_neg).setOnClickListener(view -> {
            dismiss();
            clickListener.onClick(this, 0);
        });
    }
}
