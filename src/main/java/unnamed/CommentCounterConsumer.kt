/*
 * Keeps a CommentEditDialog's counter in step with a 500-character limit. Mode 0 shows the current
 * length, and a null editable shows 0/500. Mode 1 shows 500/500 and trims the text. Other modes
 * throw.
 */
package unnamed

import app.comment.list.CommentEditDialog
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Consumer

internal class CommentCounterConsumer<T>(val mode: Int, val owner: CommentEditDialog) : Consumer<T>  {
  override fun accept(t: T)  {
      if(mode==0){
          val textChangeEvent: TextViewAfterTextChangeEvent = t as TextViewAfterTextChangeEvent
                CommentEditDialog.getCounterView(owner).setText(String.format("%s/500", Integer.valueOf(textChangeEvent.editable?.length ?: 0)) )
      }else if (mode==1) {
          val textChangeEvent = t as TextViewAfterTextChangeEvent
          CommentEditDialog.getCounterView(owner).setText("500/500")
          // delete(500, length) drops everything past the 500th character, so a 512-character text
          // loses characters 500 to 511. The text needs at least 500 characters for this call.
          if (textChangeEvent.editable != null) textChangeEvent.editable!!.delete(500, textChangeEvent.editable!!.length)
      } else throw NullPointerException()
 
  }

}
