// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: EvaluationApi, where an app may put its
// own listener for rating-card clicks (none is set here).
package com.qiyukf.unicorn.api.evaluation;

import android.content.Context;

import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;

public class EvaluationApi {
    private static final EvaluationApi INSTANCE = new EvaluationApi();
    private OnEvaluationEventListener onEvaluationEventListener;

    public static EvaluationApi getInstance() {
        return INSTANCE;
    }

    public OnEvaluationEventListener getOnEvaluationEventListener() {
        return onEvaluationEventListener;
    }

    public interface OnEvaluationEventListener {
        void onEvaluationMessageClick(EvaluationOpenEntry entry, Context context);
    }
}
