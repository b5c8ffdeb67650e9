/*
 * Maps job tags for the android-job library to new Job instances, building a fresh worker on each
 * call.
 */
package app.job;

import com.evernote.android.job.Job;

public class JobCreatorFactory implements com.evernote.android.job.JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case "PushRegisterJob":
                return new FcmTokenWorker();
            case "bookshelf_push_job":
                return new JobCreator();
            case "bookshelf_sync_job":
                return new BookshelfSyncWorker();
            case "user_info_sync":
                return new UserInfoSyncWorker();
            case "BookshelfRecommendJob":
                return new RecommendSyncWorker();
            case "ActFetcherJob":
                return new PopupListWorker();
            case "package_download":
                return new ApkDownloadWorker();
            default:
                // A tag that only starts with this prefix, such as PostReadProgressJob_42, gets a
                // ReadLogWorker. Any other unmatched tag gets null, so no job is built for it.
                if (tag.startsWith("PostReadProgressJob"))
                    return new ReadLogWorker();
                return null;
        }
    }
}
