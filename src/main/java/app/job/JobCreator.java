package app.job;

import com.evernote.android.job.Job;

/**
 * Built for the bookshelf_push_job tag; onRunJob always returns null.
 */
public class JobCreator extends Job {
    @Override
    public Job.Result onRunJob(Job.Params params) {
        return null;
    }
}
