package unnamed

import app.bookstore.feed.StoreFragment
import app.model.RecommendSection
import app.state.Resource
import io.reactivex.functions.Consumer

internal class ChapterReloadConsumer<T>(val mode: Int, val owner: StoreFragment) : Consumer<T>  {
  override fun accept(t: T)  {
   // Mode 0 ignores the value and stops the refresh. Mode 1 expects a Resource.
   if(mode==0){
       StoreFragment.stopRefresh(owner)
   }else if (mode==1) owner.onRecommendsLoaded(t as Resource<List<RecommendSection>>)
   else throw NullPointerException()
 
  }

}
