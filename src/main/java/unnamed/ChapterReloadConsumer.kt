package unnamed

import app.bookstore.feed.StoreFragment
import app.state.Resource
import io.reactivex.functions.Consumer

internal class ChapterReloadConsumer<T>(val mode: Int, val owner: StoreFragment) : Consumer<T>  {
  override fun accept(t: T)  {
   // Mode 0 ignores the value and triggers a refresh. Mode 1 expects a Resource.
   if(mode==0){
       StoreFragment.onRefresh(owner)
   }else if (mode==1) StoreFragment.onDataReceived(owner, t as Resource<*>)
   else throw NullPointerException()
 
  }

}
