// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: LineAccessToken, the token a LINE login
// gives.
package com.linecorp.linesdk;

public class LineAccessToken {
    private final String accessToken;

    public LineAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
