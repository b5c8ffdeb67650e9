/*
 * Row view for one search history entry: it inflates its own layout, shows a keyword and passes
 * delete button clicks on to a listener set later.
 */
package app.search.history;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnetec.i18n.app.R;

public class SearchHistoryItemView extends LinearLayout {
    public TextView keywordView;
    public OnClickListener deleteClickListener;
    public View deleteButton;

    public SearchHistoryItemView(Context context) {
        super(context, null, 0);

        this.setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with this as root attaches the layout's children to this row, so findViewById
        // below finds them.
        LinearLayout.inflate(context, R.layout.item_search_history, this);
        this.keywordView = findViewById(R.id.search_history_keyword);
        this.deleteButton = findViewById(R.id.search_history_delete);
        // The field is read when the click happens, so the listener may be set after construction,
        // and clicks before that are ignored.
        this.deleteButton.setOnClickListener(view -> {
            if (null != deleteClickListener) {
                deleteClickListener.onClick(view);
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keywordView.setText(keyword);
    }

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.deleteClickListener = onDeleteClickListener;
    }
}
