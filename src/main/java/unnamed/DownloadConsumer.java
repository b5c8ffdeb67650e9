/*
 * RxJava consumer for a DownloadManagerFragment that reacts to Unit events by kind: kind 0 toggles
 * select-all in the chapter list, kind 1 deletes the selected chapters, and kind 2 defers to the
 * fragment's handleAction. Deletion reads the selected ids once, passes each to DownloadManager2,
 * and shows a loading dialog. It then starts an asynchronous delete through the presenter's
 * repository, whose completion runs RefreshTask. Other kinds throw NullPointerException.
 */
package unnamed;

import com.dalnetec.i18n.app.R;

import app.comic.data.ChapterRemoteSource;
import app.data.refresh.BookDownloadPresenter;
import app.data.refresh.RefreshTask;
import app.download.DownloadManager2;
import app.download.ui.DownloadManagerFragment;
import app.tag.TagH;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

public final class DownloadConsumer<T> implements Consumer {
   public final int kind;

   public final Object owner;

   public DownloadConsumer(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            } else {
               Unit unit = (Unit)value;
               DownloadManagerFragment.handleAction((DownloadManagerFragment)this.owner);
            }
         } else {
            Unit unit = (Unit)value;
            // The ids are read once, and the same array feeds both the per-chapter loop and the
            // delete call; with none selected the loop does nothing, but the delete still runs
            // with an empty array.
            int[] chapterIds = DownloadManagerFragment.getAdapter((DownloadManagerFragment)this.owner).getSelectedIds();
            for (int chapterId : chapterIds) {
               DownloadManager2.INSTANCE.updateProgress(DownloadManagerFragment.getBookId((DownloadManagerFragment)this.owner), chapterId);
            }
            // The dialog gets its deleting message and stops closing on outside taps before it is
            // shown, so a stray tap cannot close it while the delete runs.
            DownloadManagerFragment.getLoadingDialog((DownloadManagerFragment)this.owner).message =
                    ((DownloadManagerFragment)this.owner).getString(R.string.download_deleting);
            DownloadManagerFragment.getLoadingDialog((DownloadManagerFragment)this.owner).setCanceledOnTouchOutside(false);
            DownloadManagerFragment.getLoadingDialog((DownloadManagerFragment)this.owner).show();
            BookDownloadPresenter presenter = DownloadManagerFragment.getPresenter((DownloadManagerFragment)this.owner);
            // The repository must actually be a ChapterRemoteSource, or the cast below throws
            // ClassCastException.
            TagH repository = presenter.getDownloadRepository();
            int bookId = presenter.getBookId();
            // doOnComplete runs RefreshTask only after the delete finishes, and the subscription
            // is kept in the presenter's disposables alongside its other work.
            Disposable disposable = ((ChapterRemoteSource)repository).deleteChapters(bookId, chapterIds)
                    .doOnComplete(new RefreshTask(presenter)).subscribe();
            presenter.getDisposables().add(disposable);
            // The edit check box is cleared and the selection views are updated right away,
            // without waiting for the delete to finish.
            DownloadManagerFragment.getEditCheckBox((DownloadManagerFragment)this.owner).setChecked(false);
            DownloadManagerFragment.updateSelectionViews((DownloadManagerFragment)this.owner);
         }
      } else {
         Unit unit = (Unit)value;
         // Toggles from the current state: with 3 of 5 chapters selected, allSelected is false, so
         // all 5 are selected and the check box is checked; a second call clears them and unchecks
         // it.
         boolean allSelected = DownloadManagerFragment.getAdapter((DownloadManagerFragment)this.owner).isAllSelected();
         if (allSelected) {
            DownloadManagerFragment.getAdapter((DownloadManagerFragment)this.owner).clearSelection();
         } else {
            DownloadManagerFragment.getAdapter((DownloadManagerFragment)this.owner).selectAll();
         }
         DownloadManagerFragment.getSelectAllCheckBox((DownloadManagerFragment)this.owner).setChecked(!allSelected);
      }
   }
}
