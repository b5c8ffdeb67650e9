// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: TimeUtil, when each session was last
// rated (0: never); nothing records ratings here.
package com.qiyukf.unicorn.cache;

import java.util.HashMap;
import java.util.Map;

public class TimeUtil {
    private static final Map<String, Long> evaluationTimes = new HashMap<>();

    public static long getEvaluationTime(String sessionId) {
        Long time = evaluationTimes.get(sessionId);
        return time == null ? 0L : time;
    }
}
