// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: EvaluationConfig, how a service session
// may be rated: the options, title, type, the time allowed (minutes) and the "resolved" question.
package com.qiyukf.unicorn.protocol.attach.config;

import java.util.ArrayList;
import java.util.List;

public class EvaluationConfig {
    private final List<String> evaluationEntryList = new ArrayList<>();
    private String title;
    private int type;
    private long evaluationTimeout;
    private boolean resolvedEnabled;
    private boolean resolvedRequired;

    public List<String> getEvaluationEntryList() {
        return evaluationEntryList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getEvaluationTimeout() {
        return evaluationTimeout;
    }

    public boolean isResolvedEnabled() {
        return resolvedEnabled;
    }

    public boolean isResolvedRequired() {
        return resolvedRequired;
    }
}
