/*
 * Holds an immutable BaseInfo made through its Builder: newBuilder starts every field as an empty
 * string or ANDROID, the chained setters overwrite them, and build copies them into a new
 * BaseInfo.
 */
package proto;

/**
 * The messages of the analysis module: BaseInfo names the app, channel, platform and device that the recorded
 * events come from.
 */
public final class AnalysisProto {
    private AnalysisProto() {
    }

    public enum Platform {
        ANDROID
    }

    public static final class BaseInfo {
        private final String app;
        private final String channel;
        private final Platform platform;
        private final String deviceId;

        /**
         * Private, so build is the only way in, and later builder calls do not change a BaseInfo
         * already built.
         */
        private BaseInfo(Builder builder) {
            this.app = builder.app;
            this.channel = builder.channel;
            this.platform = builder.platform;
            this.deviceId = builder.deviceId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * A field left unset stays empty; a setter given null stores null, since none of them
             * checks its argument.
             */
            private String app = "";
            private String channel = "";
            private Platform platform = Platform.ANDROID;
            private String deviceId = "";

            private Builder() {
            }

            public Builder setApp(String app) {
                this.app = app;
                return this;
            }

            public Builder setChannel(String channel) {
                this.channel = channel;
                return this;
            }

            public Builder setPlatform(Platform platform) {
                this.platform = platform;
                return this;
            }

            public Builder setDeviceId(String deviceId) {
                this.deviceId = deviceId;
                return this;
            }

            /**
             * The builder is not reset, so it can build several values, each with the fields set
             * so far.
             */
            public BaseInfo build() {
                return new BaseInfo(this);
            }
        }
    }
}
