package app.injection

import android.content.Context
import app.cache.property.ConfigHolder
import app.cache.repository.CacheApi
import app.cache.repository.CacheRepository
import app.cache.repository.CacheRepository2
import app.cache.repository.MmkvCache
import app.data.mapper.ApiServiceProvider
import app.data.mapper.AppConfig2
import app.data.mapper.ComicRepository
import app.marker.Marker
import com.norleren.comic.DataStoreFactory
import com.norleren.comic.data.ActDataRepository
import com.norleren.comic.data.AuthDataRepository
import com.norleren.comic.data.BenefitsDataRepository
import com.norleren.comic.data.BookDataRepository
import com.norleren.comic.data.BookDetailDataRepository
import com.norleren.comic.data.BookStoreDataRepository
import com.norleren.comic.data.CommentDataRepository
import com.norleren.comic.data.DownloadDataRepository
import com.norleren.comic.data.NavigationDataRepository
import com.norleren.comic.data.RankingDataRepository
import com.norleren.comic.data.RecommendDataRepository
import com.norleren.comic.data.RecordDataRepository
import com.norleren.comic.data.SearchDataRepository
import com.norleren.comic.data.SystemDataRepository
import com.norleren.comic.data.UserDataRepository
import d.u.c.SqlBrite

object AppProvider {

    private lateinit var mBaseUrl: String

    private lateinit var mUserAgent: String

    private lateinit var mAppVersion: String

    private lateinit var mAppChannel: String

    private lateinit var mAppChannel2: String

    private lateinit var mDeviceId: String

    /**
     * Int cannot be lateinit, so this field starts at 0 instead of failing on early reads.
     */
    private var versionCode: Int = 0

    private lateinit var mProviderImpl: Repositories

    /**
     * Must run before init. init reads these lateinit fields and throws
     * UninitializedPropertyAccessException if any is unset.
     */
    fun configure(
        baseUrl: String,
        userAgent: String,
        appVersion: String,
        appChannel: String,
        appChannel2: String,
        deviceId: String,
        code: Int
    ): AppProvider {
        this.mBaseUrl = baseUrl
        this.mUserAgent = userAgent
        this.mAppVersion = appVersion
        this.mAppChannel = appChannel
        this.mAppChannel2 = appChannel2
        this.mDeviceId = deviceId
        this.versionCode = code
        // Returning this allows AppProvider.configure(...).init(...) chaining.
        return this
    }

    fun init(context: Context, isDebug: Boolean) {

        val serviceProvider = ApiServiceProvider(isDebug)

        val config = AppConfig2
        // AppConfig2 is a single shared object. Every init overwrites its values with the last
        // configure arguments.
        config.configure(mBaseUrl, mUserAgent, mAppVersion, mAppChannel, mAppChannel2, mDeviceId, versionCode)
        serviceProvider.configured = true

        val remote = ComicRepository(serviceProvider)


        val sqlBrite = SqlBrite(SqlBrite.a, SqlBrite.b)

        // externalCacheDir is null when external storage is unavailable. The !! then throws
        // NullPointerException and init fails before any repository exists.
        val key = context.externalCacheDir?.absolutePath
        ConfigHolder.sharedKey = key!!

        val mmkvCache = MmkvCache(context)

        val databaseCache = CacheRepository2(context, sqlBrite, mmkvCache)

        databaseCache.database.logging = false
        val cache = CacheRepository(databaseCache)

        // Until this line runs, runAction and any use of mProviderImpl throw, because the field is
        // lateinit.
        mProviderImpl = Repositories(remote, cache)
    }

    @JvmStatic
    fun runAction(action: () -> Unit) {
        // The disposable returned by execute goes into the factory's disposables, so it is kept
        // with the others.
        mProviderImpl.mDataStoreFactory.remoteSource.execute(action).also {
            mProviderImpl.run {
                mDataStoreFactory.disposables.b(it)
            }
        }
    }

    class Repositories(private val remote: Marker, private val cache: CacheApi) : RepositoryApi {
        /**
         * Everything here is built lazily on first access. All repositories share this single
         * DataStoreFactory over the same cache and remote.
         */
        val mDataStoreFactory: DataStoreFactory by lazy { DataStoreFactory(cache, remote) }

        val mAuthRepository: AuthDataRepository by lazy { AuthDataRepository(this.mDataStoreFactory) }

        val mUserRepository: UserDataRepository by lazy { UserDataRepository(this.mDataStoreFactory) }

        val mRankingRepository: NavigationDataRepository by lazy { NavigationDataRepository(this.mDataStoreFactory) }

        val mBookStoreRepository: BookStoreDataRepository by lazy { BookStoreDataRepository(this.mDataStoreFactory) }

        val mBookDataRepository: BookDataRepository by lazy { BookDataRepository(this.mDataStoreFactory) }

        val mSystemRepository: SystemDataRepository by lazy { SystemDataRepository(this.mDataStoreFactory) }

        val mRecordRepository: RecordDataRepository by lazy { RecordDataRepository(this.mDataStoreFactory) }

        val mBookDetailRepository: BookDetailDataRepository by lazy { BookDetailDataRepository(this.mDataStoreFactory) }

        val mCommentRepository: CommentDataRepository by lazy { CommentDataRepository(this.mDataStoreFactory) }

        val mSearchRepository: SearchDataRepository by lazy { SearchDataRepository(this.mDataStoreFactory) }

        val mDownloadRepository: DownloadDataRepository by lazy { DownloadDataRepository(this.mDataStoreFactory) }

        val mRankingTypeRepository: RankingDataRepository by lazy { RankingDataRepository(this.mDataStoreFactory) }

        val mRecommendRepository: RecommendDataRepository by lazy { RecommendDataRepository(this.mDataStoreFactory) }

        val mActRepository: ActDataRepository by lazy { ActDataRepository(this.mDataStoreFactory) }

        val mBenefitsRepository: BenefitsDataRepository by lazy { BenefitsDataRepository(this@Repositories.mDataStoreFactory) }

        fun bookDataRepository(): BookDataRepository = mBookDataRepository

        fun userRepository(): UserDataRepository = mUserRepository
    }


    interface RepositoryApi
}
