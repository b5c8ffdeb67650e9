/*
 * Lists books with one switch each and tracks switch states in checkedStates by book id. User
 * toggles are forwarded to a SensitiveListener set through setListener. A book with no stored
 * state shows as on.
 */
package com.norleren.comic.app.component.setting.sensitive;

import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;

import app.model.Book;

import java.util.List;

public class SensitiveAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public interface SensitiveListener {
        void onSwitchChanged(int bookId, boolean isChecked);
    }

    public SparseBooleanArray checkedStates = new SparseBooleanArray();

    public SensitiveListener listener;

    public SensitiveAdapter(List<Book> data) {
        super(R.layout.auto_sensitive_item, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, Book item) {
        // Clearing the listener first keeps setChecked on a recycled row from calling back through
        // the previous book's listener.
        helper.setOnCheckedChangeListener(R.id.auto_sensitive_switch, null);
        helper.setText(R.id.auto_sensitive_name, item.name)
                .setChecked(R.id.auto_sensitive_switch, checkedStates.get(item.bookId, true));
        helper.setOnCheckedChangeListener(R.id.auto_sensitive_switch, (buttonView, isChecked) -> {
            if (listener != null) {
                // Nothing is stored when no listener is set, so such a toggle is lost once the row
                // is rebound, and the switch shows true again.
                checkedStates.put(item.bookId, isChecked);
                listener.onSwitchChanged(item.bookId, isChecked);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Row ids are book ids, so a book listed twice gives two rows the same id.
        return getData().get(position).bookId;
    }

    public void setListener(SensitiveListener listener) {
        this.listener = listener;
    }
}
