/*
 * Serves book-store banners, navigation shortcuts and recommendation shelves for an id, reading a
 * (timestamp, list) pair from the factory's CacheRepository first. A fresh pair gives one emission
 * of the cached list; a stale pair gives the cached list at once and then the remote result, which
 * a cache consumer stores in doOnSuccess before it is passed on. The fresh and stale paths use
 * different mappers on the same data. Loading more recommendations goes straight to the remote
 * API.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.data.DataRepository
import app.data.mapper.BannerListMapper
import app.data.mapper.ComicRepository
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.NavigationMapper
import app.data.mapper.StoreRecommendMapper
import app.layout.AppLink
import app.layout.BannerItem
import app.layout.Shelf
import app.model.Banner
import app.model.Book
import app.model.RecommendSection
import app.model.Shortcut
import app.tag.BookStoreRepository
import io.reactivex.Observable
import io.reactivex.Single
import unnamed.ModelListMapper
import unnamed.UiItemMapper
import unnamed.VolumeListMapper

class CachedHomeRepository(val factory: DataRepository) : BookStoreRepository {
    /**
     * Two hours in milliseconds; a stored entry counts as fresh while its timestamp plus this
     * exceeds the current time.
     */
    private val cacheExpireMillis=7200000
    
    override fun loadBanners(id:Int): Observable<List<Banner>> {
        val pair=(factory.cache as CacheRepository).getStoreBanners(id)
        // Example: stored at 1,000,000 ms and now 8,000,000 ms gives 8,200,000 > 8,000,000, so
        // only the cache is served; at now 9,000,000 the remote path runs.
        val onlineGetter= pair.first+cacheExpireMillis>System.currentTimeMillis()
            if(onlineGetter)
            { //warm cache
                return Observable.just(pair.second?:emptyList()).map(UiItemMapper.primary)
            }
        val cacheSaver = (factory.remote as ComicRepository).provider.getApiService().getStoreBanners(id)
        .map(BannerListMapper).compose<List<BannerItem>>(ErrorHandlingTransformer)
        val saveAction=cacheSaver.doOnSuccess(BannersCacheConsumer(this,id))
        val cacheProvider=saveAction.toObservable()
        // The stale path emits the cached list, or an empty list if it is null, before the remote
        // one, so subscribers get two emissions; remote errors pass through
        // ErrorHandlingTransformer first.
        return Observable.just(pair.second?:emptyList()).concatWith(cacheProvider).map(UiItemMapper.secondary)
    }
    
    override fun loadNavigation(id:Int): Observable<List<Shortcut>> {
        val pair=(factory.cache as CacheRepository).getNavigations(id)
        val onlineGetter= pair.first+cacheExpireMillis>System.currentTimeMillis()
            if(onlineGetter)
            { //warm cache
                return Observable.just(pair.second?:emptyList()).map(ModelListMapper.mapperPrimary)
            }
        val toModel = (factory.remote as ComicRepository).provider.getApiService().getStoreNavigation(id)
        .map(NavigationMapper).compose<List<AppLink>>(ErrorHandlingTransformer)
        val cacheProvider=toModel.doOnSuccess(NavigationsCacheConsumer(this,id)).toObservable()
        return Observable.just(pair.second?:emptyList()).concatWith(cacheProvider).map(ModelListMapper.mapperSecondary)
    }
    
    override fun loadRecommends(id:Int): Observable<List<RecommendSection>> {
        val pair=(factory.cache as CacheRepository).getStoreRecommends(id)
        if(pair.first+cacheExpireMillis>System.currentTimeMillis())
        { //warm cache
            return Observable.just(pair.second?:emptyList()).map { VolumeListMapper.MAPPER_ZERO.apply(it) as List<RecommendSection> }
        }
        val cacheSaver = (factory.remote as ComicRepository).provider.getApiService().getStoreRecommends(id)
        .map(StoreRecommendMapper).compose<List<Shelf>>(ErrorHandlingTransformer)
        val saveAction=cacheSaver.doOnSuccess(StoreRecommendsCacheConsumer(this,id))
        val cacheProvider=saveAction.toObservable()
        return Observable.just(pair.second?:emptyList()).concatWith(cacheProvider).map { VolumeListMapper.MAPPER_ONE.apply(it) as List<RecommendSection> }
    }
    
    override fun loadMoreRecommends(id:Int,page:Int):Single<List<Book>>{
        // Fetches 12 books per page, with no caching.
        return (factory.remote as ComicRepository).provider.getApiService().getStoreMoreRecommend(id,page,12).map(BookListMapper)
    }
}
