// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: LineCredential, what a successful LINE
// login holds.
package com.linecorp.linesdk;

public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
