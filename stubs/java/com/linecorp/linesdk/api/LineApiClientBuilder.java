// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: LineApiClientBuilder, which makes a
// LineApiClient for a LINE channel.
package com.linecorp.linesdk.api;

import android.content.Context;

public class LineApiClientBuilder {
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.channelId = channelId;
    }

    public LineApiClient build() {
        return new LineApiClient() {
            @Override
            public String toString() {
                return "LineApiClient(" + channelId + ")";
            }
        };
    }
}
