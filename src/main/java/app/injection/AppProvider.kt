/*
 * Holds the app-wide data layer. configure stores connection values, and init then copies them
 * into ApiConfig, builds the remote ComicRepository and the SqlBrite/MMKV-backed cache, and
 * publishes a Repositories instance. Calls must go configure, then init, then any use of
 * mProviderImpl, repositories or runAction. Otherwise a lateinit read throws
 * UninitializedPropertyAccessException. Repositories builds one shared data store factory lazily
 * and gives every repository that same factory. Its many accessor names return those same
 * instances.
 */
package app.injection

import android.content.Context
import app.cache.property.ConfigHolder
import app.cache.repository.CacheApi
import app.cache.repository.CacheRepository
import app.cache.repository.CacheRepository2
import app.cache.repository.MmkvCache
import app.data.mapper.ApiServiceProvider
import app.data.mapper.ApiConfig
import app.data.mapper.ComicRepository
import app.marker.Marker
import app.data.DataRepository as DataStoreFactory
import app.comic.data.PopupRepository as ActDataRepository
import app.comic.data.LoginRepository as AuthDataRepository
import app.comic.data.RemoteRepositoryImpl as BenefitsDataRepository
import app.comic.data.ReadingRepository as BookDataRepository
import app.comic.data.LocalRepositoryImpl as BookDetailDataRepository
import app.comic.data.CachedHomeRepository as BookStoreDataRepository
import app.comic.data.CommentRepositoryImpl as CommentDataRepository
import app.comic.data.ChapterRemoteSource as DownloadDataRepository
import app.comic.data.RemoteGateway as NavigationDataRepository
import app.comic.data.StoreRepository as RankingDataRepository
import app.comic.data.RecommendRepositoryImpl as RecommendDataRepository
import app.comic.data.ConfigRepositoryImpl as RecordDataRepository
import app.comic.data.RecommendRepositoryImpl as SearchDataRepository
import app.comic.data.CacheFactoryHolder as SystemDataRepository
import app.comic.data.UserRepository as UserDataRepository
import com.squareup.sqlbrite3.SqlBrite

object AppProvider {

    /**
     * These values are held between configure and init. init reads all of them, so calling it
     * before configure throws at the first one.
     */
    private lateinit var mBaseUrl: String

    private lateinit var mUserAgent: String

    private lateinit var mAppVersion: String

    private lateinit var mAppChannel: String

    private lateinit var mAppChannel2: String

    private lateinit var mDeviceId: String

    /**
     * Unlike the strings, this has a default of 0, so it alone cannot fail when read early.
     */
    private var versionCode: Int = 0

    /**
     * Set only by init, and replaced by each further init call.
     */
    lateinit var mProviderImpl: Repositories

    /** The same Repositories as mProviderImpl; a static field for the Java callers. */
    lateinit var repositories: Repositories

    /**
     * Stores the arguments without checking them and returns the object, so calls can chain as
     * configure(...).init(context, debug). Repeat calls overwrite the values, and the new values
     * reach ApiConfig only on the next init.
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
        return this
    }

    /**
     * Each call builds a fresh remote and cache stack and a new Repositories. Holders of an
     * earlier Repositories keep its old instances.
     */
    fun init(context: Context, isDebug: Boolean) {

        val serviceProvider = ApiServiceProvider(isDebug)

        val config = ApiConfig
        // ApiConfig is a single shared object. Every init overwrites its values with the last
        // configure arguments.
        config.configure(mBaseUrl, mUserAgent, mAppVersion, mAppChannel, mAppChannel2, mDeviceId, versionCode)
        // The flag is set only after ApiConfig has been given the configure values.
        serviceProvider.configured = true

        val remote = ComicRepository(serviceProvider)


        val sqlBrite = SqlBrite.Builder().build()

        // externalCacheDir is null when external storage is unavailable. The !! then throws
        // NullPointerException, and init stops before any repository is set.
        val key = context.externalCacheDir?.absolutePath
        ConfigHolder.mCacheDir = key!!

        val mmkvCache = MmkvCache(context)

        // The database cache receives the MMKV cache, so both stores come from the same context.
        val databaseCache = CacheRepository2(context, sqlBrite, mmkvCache)

        // Logging on the database cache is switched off whatever isDebug is.
        databaseCache.cache.setLoggingEnabled(false)
        val cache = CacheRepository(databaseCache)

        // Repositories takes ComicRepository as its Marker and the CacheRepository wrapper as its
        // CacheApi.
        mProviderImpl = Repositories(remote, cache)
        repositories = mProviderImpl
    }

    /**
     * The action is passed to remoteSource.execute, and the returned handle is added to the
     * factory's disposables. This first forces the lazy mDataStoreFactory, so init must already
     * have run.
     */
    @JvmStatic
    fun runAction(action: () -> Unit) {
        mProviderImpl.mDataStoreFactory.remoteSource.execute(action).also {
            mProviderImpl.run {
                mDataStoreFactory.disposables.add(it)
            }
        }
    }

    /**
     * Every repository is created on first access through lazy, which is synchronized by default
     * in Kotlin. All of them share the single mDataStoreFactory, which is built from cache and
     * remote on first use.
     */
    class Repositories(private val remote: Marker, private val cache: CacheApi) : RepositoryApi {
        val mDataStoreFactory: DataStoreFactory by lazy { DataStoreFactory(cache, remote) }

        val mAuthRepository: AuthDataRepository by lazy { AuthDataRepository(this.mDataStoreFactory) }

        val mUserRepository: UserDataRepository by lazy { UserDataRepository(this.mDataStoreFactory) }

        /**
         * This property holds a NavigationDataRepository and is also exposed as
         * navigationRepository. The RankingDataRepository is mRankingTypeRepository.
         */
        val mRankingRepository: NavigationDataRepository by lazy { NavigationDataRepository(this.mDataStoreFactory) }

        val mBookStoreRepository: BookStoreDataRepository by lazy { BookStoreDataRepository(this.mDataStoreFactory) }

        val mBookDataRepository: BookDataRepository by lazy { BookDataRepository(this.mDataStoreFactory) }

        val mSystemRepository: SystemDataRepository by lazy { SystemDataRepository(this.mDataStoreFactory) }

        val mRecordRepository: RecordDataRepository by lazy { RecordDataRepository(this.mDataStoreFactory) }

        val mBookDetailRepository: BookDetailDataRepository by lazy { BookDetailDataRepository(this.mDataStoreFactory) }

        val mCommentRepository: CommentDataRepository by lazy { CommentDataRepository(this.mDataStoreFactory) }

        /**
         * SearchDataRepository and RecommendDataRepository alias the same class, yet each lazy
         * builds its own separate instance.
         */
        val mSearchRepository: SearchDataRepository by lazy { SearchDataRepository(this.mDataStoreFactory) }

        val mDownloadRepository: DownloadDataRepository by lazy { DownloadDataRepository(this.mDataStoreFactory) }

        val mRankingTypeRepository: RankingDataRepository by lazy { RankingDataRepository(this.mDataStoreFactory) }

        val mRecommendRepository: RecommendDataRepository by lazy { RecommendDataRepository(this.mDataStoreFactory) }

        val mActRepository: ActDataRepository by lazy { ActDataRepository(this.mDataStoreFactory) }

        val mBenefitsRepository: BenefitsDataRepository by lazy { BenefitsDataRepository(this@Repositories.mDataStoreFactory) }

        /**
         * These functions and the properties below only return the lazy fields, so none of them
         * creates a new instance.
         */
        fun bookDataRepository(): BookDataRepository = mBookDataRepository

        fun userRepository(): UserDataRepository = mUserRepository

        // The screens reach the same repositories under the names below.
        val dataComponent: DataStoreFactory get() = mDataStoreFactory

        /**
         * JvmName renames the getter, which would otherwise compile to getUserRepository() and
         * clash with the function of that name below.
         */
        val userRepository: UserDataRepository @JvmName("userRepositoryValue") get() = mUserRepository

        fun getUserRepository(): UserDataRepository = mUserRepository

        fun findUserRepository(): UserDataRepository = mUserRepository

        fun provideUserRepository(): UserDataRepository = mUserRepository

        fun user(): UserDataRepository = mUserRepository

        val authRepository: AuthDataRepository get() = mAuthRepository

        val bookDataRepository: BookDataRepository get() = mBookDataRepository

        val bookshelfRepository: BookDataRepository get() = mBookDataRepository

        fun findBookDataRepository(): BookDataRepository = mBookDataRepository

        fun bookRepository(): BookDataRepository = mBookDataRepository

        fun book(): BookDataRepository = mBookDataRepository

        val bookStoreRepository: BookStoreDataRepository get() = mBookStoreRepository

        val bookstoreRepository: BookStoreDataRepository get() = mBookStoreRepository

        val navigationRepository: NavigationDataRepository get() = mRankingRepository

        val rankingTypeRepository: RankingDataRepository get() = mRankingTypeRepository

        val recordRepository: RecordDataRepository get() = mRecordRepository

        val bookDetailRepository: BookDetailDataRepository get() = mBookDetailRepository

        val commentRepository: CommentDataRepository get() = mCommentRepository

        fun findCommentRepository(): CommentDataRepository = mCommentRepository

        val searchRepository: SearchDataRepository get() = mSearchRepository

        fun findSearchRepository(): SearchDataRepository = mSearchRepository

        val downloadRepository: DownloadDataRepository get() = mDownloadRepository

        val actRepository: ActDataRepository get() = mActRepository

        val benefitsRepository: BenefitsDataRepository get() = mBenefitsRepository
    }


    /**
     * Declares no members, so Repositories gains only this type from implementing it.
     */
    interface RepositoryApi
}
