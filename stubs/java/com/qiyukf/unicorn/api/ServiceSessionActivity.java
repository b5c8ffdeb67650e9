// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: the chat page Unicorn opens. There is
// no customer-service server here, so it shows the page's title, where it was opened from and the user the service staff
// would see (none: a guest), and that no one can answer.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceSessionActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_USER_DATA = "user_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        TextView text = new TextView(this);
        text.setId(android.R.id.message);
        text.setPadding(32, 32, 32, 32);
        text.setText(getIntent().getStringExtra(EXTRA_TITLE) + "\nFrom: " + getIntent().getStringExtra(EXTRA_SOURCE)
                + "\n" + (userId == null ? "Guest" : "User " + userId)
                + "\nNo customer-service staff can answer here.");
        setContentView(text);
    }
}
