/*
 * Mode 0 ignores the value and stops the NovelStoreFragment refresh. Mode 1 forwards the value as
 * a Resource, and any other mode throws.
 */
package unnamed

import app.home.store.NovelStoreFragment
import app.state.Resource
import io.reactivex.functions.Consumer

internal class ActionResultConsumer<T>(val mode: Int, val owner: NovelStoreFragment) : Consumer<T>  {
  override fun accept(t: T)  {
   if (mode==0){
       NovelStoreFragment.stopRefreshing(owner)
   }else if (mode==1) NovelStoreFragment.onNavigatorsReceived(owner, t as Resource<*>)
   else throw NullPointerException()
 
  }
}
