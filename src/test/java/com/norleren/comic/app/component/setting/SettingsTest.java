/*
 * Drives the settings screen from the account tab and checks what it shows against the backend.
 * The first test expects both cache labels to read 0KB on a new install, accepts the update
 * dialog, runs the package_download job and checks the SHA-1 of the saved file against the hash
 * the version check gives. The second test stores the sensitive-skip and auto-buy flags for two
 * books through the repository, switches one book's warning back on, then reopens both lists to
 * see that only the sensitive flag changed.
 */
package com.norleren.comic.app.component.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.comic.data.ReadingRepository;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.job.HostJobs;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;
import com.evernote.android.job.Job;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.TabWalk;
import com.norleren.comic.app.component.setting.sensitive.SensitiveSettingActivity;
import com.norleren.comic.remote.model.VersionModel;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings (SettingActivity) on a new install: the cache sizes, and a newer version's package fetched by its job; the
 * list of books whose sensitive warning is skipped, whose switch turns a book's warning back on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class SettingsTest extends WithBackend {

    @Test
    public void aNewInstallShowsItsCacheSizesAndFetchesANewerVersion() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        AccountWalk.forgetStarted();
        AccountWalk.click(main, R.id.account_center_setting);
        SettingActivity settings = AccountWalk.next(SettingActivity.class);
        // A new install has nothing cached yet, so both sizes are expected as 0KB; the wait
        // repeats until the two labels match.
        AccountWalk.await("the cache sizes", () ->
                ((TextView) settings.findViewById(R.id.setting_image_cache_size)).getText().toString().equals("0KB")
                        && ((TextView) settings.findViewById(R.id.setting_book_cache_size)).getText().toString().equals("0KB"));

        // v1/version.check names version 2 (this is 1): the user takes it and the download job fetches the package.
        AccountWalk.click(settings, R.id.setting_update);
        AccountWalk.await("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The same version info is fetched from the API so the expected file name and hash come
        // from the backend, not from the dialog.
        VersionModel latest = Backend.value(Backend.api().getUpdateInfo());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the queued main-thread work lets the accepted offer schedule its job before
        // HostJobs.run looks for it.
        ShadowLooper.idleMainLooper();
        // Exactly one job with this tag must have run, and it must have succeeded.
        assertEquals(List.of(Job.Result.SUCCESS), HostJobs.run("package_download"));
        // The file is named after the URL's String.hashCode, which can be negative, for example
        // -123.apk.
        File apk = new File(settings.getExternalCacheDir(), latest.getUrl().hashCode() + ".apk");
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(apk.toPath()));
        // BigInteger(1, ...) reads the digest as a positive number, and %040x pads it to 40 hex
        // digits (20 bytes, two digits each), so a digest starting with a zero byte still matches.
        assertEquals(latest.getHash(), String.format("%040x", new BigInteger(1, sha1)));
    }

    @Test
    public void theSensitiveSwitchTurnsABooksWarningBackOnAndLeavesItsAutoUnlock() {
        MainActivity main = AccountWalk.startOnAccountTab();
        // Two comics read whose sensitive warning the reader skips and whose chapters unlock by themselves, as the
        // comic reader's warning and the unlock dialog store them.
        ReadingRepository books = AppProvider.repositories.getBookshelfRepository();
        for (int book = 1; book <= 2; book++) {
            // The book's detail is loaded and cached first, so the settings lists can show its
            // name.
            Backend.value(books.getBookDetail(book, 1, false));
            books.getProvider().getCache().setSensitiveIgnore(book, true);
            books.setAutoBuy(book, true);
        }
        AccountWalk.forgetStarted();
        AccountWalk.click(main, R.id.account_center_setting);
        SettingActivity settings = AccountWalk.next(SettingActivity.class);
        AccountWalk.click(settings, R.id.setting_sensitive);
        Activity sensitive = AccountWalk.next(SensitiveSettingActivity.class);
        AccountWalk.await("both books", () -> AccountWalk.texts(sensitive.getWindow().getDecorView())
                .containsAll(List.of("Sky Harbor", "Lantern Street")));
        RecyclerView list = sensitive.findViewById(R.id.auto_sensitive_list);
        // The row holding Sky Harbor's name is found and its switch tapped, which takes only that
        // book off the skip list.
        AccountWalk.tap(TabWalk.row(list, BaseViewHolder.class, "Sky Harbor").findViewById(R.id.auto_sensitive_switch));

        // Sky Harbor's warning is back, Lantern Street's stays skipped, and both still unlock by themselves.
        AccountWalk.click(settings, R.id.setting_sensitive);
        // A new list screen is opened, so its rows come from the stored flags and not from the
        // switch's state on the earlier screen.
        List<String> skipped = AccountWalk.texts(AccountWalk.next(SensitiveSettingActivity.class).getWindow().getDecorView());
        assertTrue(skipped.toString(), skipped.contains("Lantern Street") && !skipped.contains("Sky Harbor"));
        AccountWalk.click(settings, R.id.setting_subscribe);
        // The auto-unlock list should still hold both books, because the switch changes only the
        // sensitive flag.
        Activity autoUnlock = AccountWalk.next(SubscribeSettingActivity.class);
        List<String> autoUnlocked = AccountWalk.texts(autoUnlock.getWindow().getDecorView());
        assertTrue(autoUnlocked.toString(), autoUnlocked.containsAll(List.of("Sky Harbor", "Lantern Street")));
        // The list starts under the toolbar.
        assertEquals(autoUnlock.findViewById(R.id.toolbar).getBottom(), autoUnlock.findViewById(R.id.auto_subscribe_list).getTop());
    }
}
