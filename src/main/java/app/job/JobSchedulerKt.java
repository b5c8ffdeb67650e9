package app.job;

import d.j.a.a.b.a.b_2;
import d.j.a.a.p_2;

import kotlin.jvm.JvmStatic;

/**
 * Each tag used here must match a case or prefix in JobCreatorFactory, otherwise no job is created
 * for it.
 */
public final class JobSchedulerKt {
    @JvmStatic
    public static final void scheduleBookshelfSync() {
        BookshelfSyncWorker.scheduleBookshelfSync();
    }

    @JvmStatic
    public static final void showActFetcherJob() {
        System.out.println("popup.list-6");
        p_2.b_2 builder = new p_2.b_2("ActFetcherJob");
        builder.a(1L);
        builder.r = true;
        builder.a().h();
    }

    @JvmStatic
    public static final void showBookshelfRecommendJob() {
        p_2.b_2 builder = new p_2.b_2("BookshelfRecommendJob");
        builder.a(1L);
        builder.r = true;
        builder.a().h();
    }

    @JvmStatic
    public static final void showPushRegisterJob() {
        p_2.b_2 builder = new p_2.b_2("PushRegisterJob");
        builder.a(1L);
        builder.r = true;
        builder.a().h();
    }

    @JvmStatic
    public static final void showPostReadProgressJob(int bookId) {
        b_2 bundle = new b_2();
        // The book id is also stored in the extras under "id".
        bundle.b_4.put("id", bookId);
        // Putting the id in the tag keeps one job per book, and the prefix still matches the
        // factory's startsWith check.
        p_2.b_2 builder2 = new p_2.b_2("PostReadProgressJob:" + bookId);
        builder2.p = new b_2(bundle);
        builder2.a(1L);
        builder2.r = true;
        builder2.a().h();
    }

    @JvmStatic
    public static final void syncUserInfo(boolean restoreAccount) {
        UserInfoSyncWorker.scheduleUserInfoSync(restoreAccount);
    }
}
