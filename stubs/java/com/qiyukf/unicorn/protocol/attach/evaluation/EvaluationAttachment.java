// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: EvaluationAttachment, the card inviting
// the user to rate a service session, with the last rating given.
package com.qiyukf.unicorn.protocol.attach.evaluation;

import android.content.Context;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.unicorn.protocol.attach.config.EvaluationConfig;

public class EvaluationAttachment implements MsgAttachment {
    private final EvaluationConfig evaluationConfig = new EvaluationConfig();
    private long sessionId;
    private boolean evaluated;
    private boolean modifiable;
    private boolean evaluateDisabled;
    private int evaluationTimes;
    private String lastRemark;
    private int lastSource;
    private String content = "";

    public EvaluationConfig getEvaluationConfig() {
        return evaluationConfig;
    }

    public CharSequence getContent(Context context) {
        return content;
    }

    public long getSessionId() {
        return sessionId;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public boolean isEvaluateDisabled() {
        return evaluateDisabled;
    }

    public int getEvaluationTimes() {
        return evaluationTimes;
    }

    public String getLastRemark() {
        return lastRemark;
    }

    public int getLastSource() {
        return lastSource;
    }
}
