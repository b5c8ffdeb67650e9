/*
 * Binds Genre items into rows of a quick adapter list, starting an image load of each genre's URL
 * into the row's cover view with a default cover as the placeholder.
 */
package dmw.mangacat.app.component.novel.genre

import android.widget.ImageView
import app.util.ImageLoader
import app.model.Genre
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R

class GenreAdapter : BaseQuickAdapter<Genre, BaseViewHolder>(R.layout.fiery_item_genrenew, null) {

  override fun convert(helper: BaseViewHolder, item: Genre) {

    val requestManager = ImageLoader.with(helper.itemView.context)
    requestManager
        .load(item.imageUrl)
        .placeholder(R.drawable.default_cover)
        .into(helper.getView<ImageView>(R.id.item_genre_cover))
  }

  /**
   * Counts only the data list, which can differ from the adapter's item count once headers or
   * footers are added.
   */
  fun getGenreCount(): Int {
    return data.size
  }


}
