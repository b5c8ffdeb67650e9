package apk.channel;

import java.util.Map;

/**
 * The channel read from the installed package: its "name&code" value and the remaining key/value
 * pairs stored with it.
 */
public class ChannelInfo {
    public final String channel;
    public final Map<String, String> extras;

    public ChannelInfo(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extras = extras;
    }
}
