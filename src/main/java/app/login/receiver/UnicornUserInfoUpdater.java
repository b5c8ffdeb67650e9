/*
 * RxJava consumer that re-registers a non-null User with the Unicorn customer-service SDK. It logs
 * out, then sets user info holding a JSON array with the real name and the user id, and sets the
 * SDK user id to that same id. A null value is ignored.
 */
package app.login.receiver;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import app.model.User;

import app.text.StringHelper;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

public final class UnicornUserInfoUpdater implements Consumer {

    public static final UnicornUserInfoUpdater INSTANCE = new UnicornUserInfoUpdater();

    @Override
    public final void accept(Object o) {
        User user = (User) o;
        if (user != null) {
            Unicorn.logout();
            YSFUserInfo userInfo = new YSFUserInfo();
            // trimIndent strips the leading newline and the common indentation from the template.
            // realName goes through String.valueOf, so a null name becomes the text "null".
            userInfo.data = StringsKt.trimIndent(StringHelper.newBuilderFrom("\n            [{\"key\":\"real_name\", \"value\": \"")
                    .append(escapeJson(String.valueOf(user.realName)))
                    .append("\"},\n            {\"index\": 0, \"key\":\"UID\", \"label\": \"用户ID\", \"value\": \"")
                    .append(user.id)
                    .append("\"}]\n        ")
                    .toString());
            userInfo.userId = String.valueOf(user.id);
            Unicorn.setUserInfo(userInfo);
            return;
        }
    }

    // Keeps quotes and backslashes in the value from breaking out of the JSON string
    private static String escapeJson(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
