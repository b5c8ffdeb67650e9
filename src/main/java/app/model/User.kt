package app.model

/**
 * The signed-in user as the screens show it, built from the cached UserInfo: id, nick, avatar,
 * phone, coins and bonus coins, membership type and expiry, check-in flag, points and the way
 * the user last logged in. Screens read several fields under more than one name (balance is coin,
 * bonusCoin and bonusBalance are premium, signed and checkedIn are the check-in flag).
 */
class User(
    @JvmField val id: Int,
    @JvmField val nick: String,
    @JvmField val avatar: String,
    @JvmField val phone: String,
    @JvmField val coin: Int,
    @JvmField val premium: Int,
    @JvmField val memberType: Int,
    vipExpiry: Int,
    @JvmField val signed: Boolean,
    @JvmField val point: Int,
    @JvmField val lastLoginType: Int
) {
    @JvmField
    val memberExpireTime: Long = vipExpiry.toLong()

    @JvmField
    val userId: Int = id

    @JvmField
    val nickname: String = nick

    @JvmField
    val realName: String = nick

    @JvmField
    val balance: Int = coin

    @JvmField
    val bonusCoin: Int = premium

    @JvmField
    val bonusBalance: Int = premium

    @JvmField
    val checkedIn: Boolean = signed

    fun avatarUrl(): String = avatar
}
