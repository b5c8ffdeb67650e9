package app.job;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Bundle;
import app.injection.Backend;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: runs the app's scheduled jobs the way their host does. Nothing runs them by itself in Robolectric; on a
 * device the platform's job service or alarm hands a due request to the job library (JobProxy.Common), which creates the
 * job through the app's JobCreatorFactory and runs it on its own thread.
 */
public final class HostJobs {
    private HostJobs() {
    }

    /** Runs each pending request of the tag, as its host would once it is due; returns their results. */
    public static List<Job.Result> run(String tag) {
        Context context = RuntimeEnvironment.getApplication();
        List<Job.Result> results = new ArrayList<>();
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag(tag)) {
            JobProxy.Common host = new JobProxy.Common(context, new JobCat("HostJobs"), request.getJobId());
            JobRequest due = host.getPendingRequest(true, true);
            assertNotNull("no pending request " + request, due);
            Bundle transientExtras = request.getTransientExtras();
            // The job runs off the main thread; what it hands to the main thread runs meanwhile.
            results.add(Backend.value(Single.fromCallable(() -> host.executeJobRequest(due, transientExtras)).subscribeOn(Schedulers.io())));
        }
        return results;
    }
}
