/*
 * Runnable that leaves channel selection: it opens the main activity with the chosen comic flag
 * and then closes the selection activity.
 */
package app.fiery.navigation;

import android.content.Intent;

import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.fiery.SelectChannelActivity;

public final class OpenMainRunnable implements Runnable {
    public final SelectChannelActivity activity;
    public final boolean isComic;

    public OpenMainRunnable(SelectChannelActivity selectChannelActivity, boolean z) {
        this.activity = selectChannelActivity;
        this.isComic = z;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        // MainActivity reads the choice from the "isComic" extra, so the key must match there.
        intent.putExtra("isComic", this.isComic);
        this.activity.startActivity(intent);
        // Finishing after the start removes the selection screen, so back from the main screen
        // does not return to it.
        this.activity.finish();
    }
}
