/*
 * Copies a CacheUser's fields into a UserInfo, converting the stored VIP expiry text into a time
 * value on the way.
 */
package app.cache.repository

import android.text.TextUtils
import app.layout.UserInfo
import com.norleren.comic.cache.model.CacheUser
import io.reactivex.functions.Function
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object CacheUserMapper : Function<CacheUser, UserInfo> {

    override fun apply(cacheUser: CacheUser): UserInfo {
        val id = cacheUser.id
        val nick = cacheUser.nick
        val avatar = cacheUser.avatar
        val mobile = cacheUser.mobile
        val coin = cacheUser.coin
        val premium = cacheUser.premium
        val vipLevel = cacheUser.vipLevel

        val vipExpiry = cacheUser.vipExpiry
        // Stays 0 when the expiry string is null or empty, or when it does not parse in the
        // yyyy-MM-dd HH:mm:ss pattern; the parse error is only printed.
        var vipExpiryTime = 0
        if (!TextUtils.isEmpty(vipExpiry)) {
            try {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                vipExpiryTime = format.parse(vipExpiry).time.toInt()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        val signIn = cacheUser.signIn
        val lastLoginType = cacheUser.lastLoginType

        // The tenth argument is always passed as the constant 0 by this mapper.
        return UserInfo(
            id, nick, avatar, mobile, coin,
            premium, vipLevel, vipExpiryTime, signIn, 0,
            lastLoginType
        )
    }
}
