/*
 * Chooses where a download starts in the choice dialog. When checked, it starts from the last
 * selected index in the view model. When unchecked, it starts from the dialog's chapter id. The
 * starter checkbox text changes to match.
 */
package app.download.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalnetec.i18n.app.R;

import kotlin.collections.ArraysKt;

public final class DownloadOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DownloadChoiceDialog owner;

    public DownloadOptionCheckedListener(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CheckBox starterCheckBox;
        int textRes;
        if (isChecked) {
            // The LiveData value is null until a selection is posted, so null is treated as an
            // empty array.
            int[] chapterIds = DownloadChoiceDialog.getViewModel(this.owner).getSelectedIndices().getValue();
            if (chapterIds == null) {
                chapterIds = new int[0];
            }
            // lastOrNull gives null for an empty array. So [3, 7, 12] selects 12, and [] selects
            // 0.
            Integer lastChapterId = ArraysKt.lastOrNull(chapterIds);
            DownloadChoiceDialog.getViewModel(this.owner).updateSelection(lastChapterId != null ? lastChapterId.intValue() : 0);
            starterCheckBox = DownloadChoiceDialog.getStarterCheckBox(this.owner);
            textRes = R.string.download_with_last_download_chapter;
        } else {
            // Unchecking puts the selection back to the chapter id held by the dialog.
            DownloadChoiceDialog.getViewModel(this.owner).updateSelection(DownloadChoiceDialog.getChapterId(this.owner));
            starterCheckBox = DownloadChoiceDialog.getStarterCheckBox(this.owner);
            textRes = R.string.download_with_last_read_chapter;
        }
        // The label resource is chosen by the branch above, so the text always names the start
        // that is in force.
        starterCheckBox.setText(this.owner.getString(textRes));
    }
}
