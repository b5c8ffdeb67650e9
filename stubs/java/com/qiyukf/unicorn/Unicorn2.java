// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: Unicorn2, the SDK's internals; its
// evaluation manager would open the built-in rating page, which does not exist here, so it only logs.
package com.qiyukf.unicorn;

import android.content.Context;
import android.util.Log;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class Unicorn2 {
    private static final Unicorn2 INSTANCE = new Unicorn2();
    private final EvaluationManager evaluationManager = new EvaluationManager();

    public static Unicorn2 getInstance() {
        return INSTANCE;
    }

    public EvaluationManager getEvaluationManager() {
        return evaluationManager;
    }

    public static class EvaluationManager {
        public void openEvaluation(Context context, IMMessage message) {
            Log.i("Unicorn", "rating page not available here for session " + message.getSessionId());
        }
    }
}
