// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: LineAuthenticationConfig, the LINE
// channel a login is for.
package com.linecorp.linesdk.auth;

public class LineAuthenticationConfig {
    private final String channelId;

    private LineAuthenticationConfig(Builder builder) {
        this.channelId = builder.channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    /** The stand-in has no encryptor, so there is never one to prepare. */
    public boolean isEncryptorPreparationDisabled() {
        return true;
    }

    public static class Builder {
        private final String channelId;

        public Builder(String channelId) {
            this.channelId = channelId;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(this);
        }
    }
}
