// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: SessionManager, the chat session state;
// an app's own rating handler would sit here (none is set here).
package com.qiyukf.unicorn;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private Object evaluationHandler;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public Object getEvaluationHandler() {
        return evaluationHandler;
    }
}
