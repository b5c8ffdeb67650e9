/*
 * Reads one int argument of a PendingOrderDialog: mode 0 reads coin, 1 reads expiryTime and 2
 * reads premium. Missing arguments give 0, and other modes throw.
 */
package unnamed

import app.payment.handler.PendingOrderDialog

internal class ArgumentIntProvider(val mode: Int, val owner: PendingOrderDialog) : Function0<Int>  {
  override fun invoke() : Int  {
    return  if(mode==0){
        owner.getArguments()?.getInt("coin") ?: 0 
    }else if( mode==1){
        owner.getArguments()?.getInt("expiryTime") ?: 0 
    }else if (mode==2) owner.getArguments()?.getInt("premium") ?: 0 
    else throw NullPointerException()
 
  }
}
