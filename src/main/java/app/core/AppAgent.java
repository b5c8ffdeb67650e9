/*
 * Supplies a fixed user-agent string, both as a constant and through a getter.
 */
package app.core;

public final class AppAgent {

    public static final String USER_AGENT = "mangacatapp/Android";

    public static final String getUserAgent() {
        return USER_AGENT;
    }

}
