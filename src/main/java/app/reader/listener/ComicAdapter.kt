/*
 * Feeds a RecyclerView with comic page images, a trailing next-page hint, or a single empty view
 * that stands in for an empty page list. onBindViewHolder turns each page into a URI, either a
 * file under the app's external files directory when the chapter is downloaded or the page's own
 * URL. It tags the ImageView with that URI and starts an image load whose ComicImageTarget
 * callback either sizes the item to the page or shows the retry area. Pages arrive through
 * setData, which also leaves empty mode, while showEmptyView switches to the reported empty view.
 */
package app.reader.listener

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.imageload.ImageRequestBuilder
import unnamed.PopupClickListener
import comic.image.PageImage
import com.dalnetec.i18n.app.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File

class ComicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item root must be a FrameLayout because of the cast below; showFullScreen and
     * setImageSize resize the item by writing to that frame's layout params.
     */
    class ImageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image: ImageView = v.findViewById(R.id.item_comic_image)
        val itemFrame: FrameLayout = v as FrameLayout
        val index: TextView = v.findViewById(R.id.item_comic_index)
        val loadingGroup: View = v.findViewById(R.id.image_loading_gif_group)
        val loadingGif: AppCompatImageView = v.findViewById(R.id.image_loading_gif)
        val retryGroup: View = v.findViewById(R.id.retry_group)
        val retryButton: TextView = v.findViewById(R.id.retry)
    }

    class NextPageViewHolder(v: View) : RecyclerView.ViewHolder(v)

    class SensitiveViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val readButton: Button = v.findViewById(R.id.sensitive_read_btn)
        val autoCheckBox: AppCompatCheckBox = v.findViewById(R.id.sensitive_auto_check)
    }

    class ReportedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val readButton: Button = v.findViewById(R.id.reported_read_btn)
        val revocationButton: Button = v.findViewById(R.id.reported_revocation)
    }

    /**
     * The pages on screen; getItemViewType and onBindViewHolder index straight into this list by
     * adapter position.
     */
    val pages = mutableListOf<PageImage>()
    var showEmpty = false
    /**
     * The view type returned in empty mode: 1 inflates the sensitive layout and 2 the reported
     * layout; showEmptyView sets 2.
     */
    var emptyViewType = 0

    /**
     * When true, onBindViewHolder loads from local files instead of page URLs; only setData
     * changes it.
     */
    var localCache = false
    var checkListener: ItemCheckListener? = null

    /**
     * Empty mode is checked first so the list is never indexed while empty; for example, an
     * ENDHINT page gives 3 (next-page hint) and any other page gives 0 (image).
     */
    override fun getItemViewType(position: Int): Int {
        if (showEmpty && pages.size == 0) {
            return emptyViewType
        }
        if (pages[position].loadState == PageImage.LoadState.ENDHINT) {
            return 3
        }
        return 0
    }

    override fun getItemCount(): Int {
        // One item in empty mode, so position 0 exists for the empty view even though pages is
        // empty.
        if (showEmpty && pages.size == 0) {
            return 1
        }
        return pages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val context = parent.context
        val holder: RecyclerView.ViewHolder
        //sensitive loading reported nextpage
        when (viewType) {
            //sensitive
            1 -> {
                view = LayoutInflater.from(context).inflate(R.layout.sensitive_empty_view, parent, false)
                holder = SensitiveViewHolder(view)
            }
            //reported
            2 -> {
                view = LayoutInflater.from(context).inflate(R.layout.reported_empty_view, parent, false)
                holder = ReportedViewHolder(view)
            }
            //nextpage
            3 -> {
                view = LayoutInflater.from(context).inflate(R.layout.view_comic_nextpage, parent, false)
                holder = NextPageViewHolder(view)
            }
            else -> {
                // Type 0 and any unlisted type fall through to the image item.
                view = LayoutInflater.from(context).inflate(R.layout.item_comic_image, parent, false)
                holder = ImageViewHolder(view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val externalDirectory = context.getExternalFilesDir(null)
        if (holder is ImageViewHolder) {
            // The loading animation is loaded again on every bind; DiskCacheStrategy.DATA keeps
            // the decoded source out of the disk cache and stores only the original data.
            ImageLoader.with(context)
                    .asGif()
                    .load(R.drawable.img_reader_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.loadingGif)
            // Holders are recycled, so the number, loading state, retry area and old image from a
            // previous page must be reset before the new one loads.
            holder.index.visibility = View.VISIBLE
            holder.index.text = (position + 1).toString()
            holder.loadingGroup.visibility = View.VISIBLE
            holder.retryGroup.visibility = View.GONE
            holder.image.setImageDrawable(null)

            val page = pages[position]
            val imageView = holder.image
            val uri = if (localCache) {
                // For bookId 12 and pageId 5 this gives <external files>/comic/12/5/<url
                // hashCode>; hashCode can be negative, so the file name may start with a minus
                // sign.
                Uri.fromFile(File(externalDirectory, buildString {
                    append("comic/")
                    append(page.bookId)
                    append('/')
                    append(page.pageId)
                    append('/')
                    append(page.url.hashCode())
                }))
            } else {
                Uri.parse(page.url)
            }
            // The tag is keyed by the view's own id; ComicImageTarget compares it with its URI, so
            // callbacks from a load started before this holder was rebound are ignored.
            imageView.setTag(imageView.id, uri)
            // A page already marked ERROR by ComicImageTarget.onLoadFailed skips loading and shows
            // the retry area at once.
            if (page.loadState === PageImage.LoadState.ERROR) {
                showFullScreen(holder)
            } else {
                // The cast exposes comic and limitSize, which the plain builder type does not;
                // comic receives the page's own width and height.
                val request = (ImageLoader.with(imageView)
                        .asDrawable()
                        .load(uri) as ImageRequestBuilder<Drawable>)
                        .comic(page.getWidth(), page.getHeight())
                request.transition(DrawableTransitionOptions.withCrossFade())
                val builder = request.limitSize(R.drawable.drawable_comic_placeholder)
                // 清空已有监听器后再添加当前页面的回调
                builder.listener(null)
                builder.addListener(ComicImageTarget(this@ComicAdapter, holder, page, uri, imageView))
                builder.into(holder.image)
            }

            // The retry listener is replaced on every image bind, so it always refers to the page
            // and position currently shown.
            holder.retryButton.setOnClickListener(LoadingRetryListener(this@ComicAdapter, page, position))
        } else if (holder is SensitiveViewHolder) {
            holder.readButton.setOnClickListener(SensitiveClickListener(this@ComicAdapter, holder))
        } else if (holder !is NextPageViewHolder) {
            val reportedHolder = holder as ReportedViewHolder
            reportedHolder.readButton.setOnClickListener(PopupClickListener(0, this@ComicAdapter))
            reportedHolder.revocationButton.setOnClickListener(PopupClickListener(1, this@ComicAdapter))
        }
    }

    /**
     * Uses the system display metrics; on a 1080x2340 screen the item becomes 1080x1170, with the
     * loading group hidden and retry shown.
     */
    fun showFullScreen(holder: ImageViewHolder) {
        val resources = Resources.getSystem()
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels / 2
        holder.itemFrame.layoutParams.width = width
        holder.itemFrame.layoutParams.height = height
        holder.loadingGroup.visibility = View.GONE
        holder.retryGroup.visibility = View.VISIBLE
    }

    /**
     * Keeps the page aspect at full screen width: a 800x1200 page on a 1080-pixel-wide screen
     * gives h = 1200*1080/800 = 1620.
     */
    fun setImageSize(holder: ImageViewHolder, width: Int, height: Int) {
        val view = holder.itemFrame
        val resources = Resources.getSystem()
        val displayMetrics = resources.displayMetrics
        val w = displayMetrics.widthPixels
        val h = ((height * w).toFloat() / width).toInt()
        view.layoutParams.width = w
        view.layoutParams.height = h

        holder.loadingGroup.visibility = View.GONE
        holder.retryGroup.visibility = View.GONE
    }

    /**
     * The pages of a new chapter, read from the local files when the chapter is downloaded.
     */
    fun setData(data: List<PageImage>, downloaded: Boolean) {
        // showEmpty is cleared before notifying, so getItemCount reports pages.size instead of the
        // single empty view.
        showEmpty = false
        localCache = downloaded
        pages.clear()
        pages.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * showEmpty is left as it is, so after showEmptyView the empty view stays the only item.
     */
    fun clear() {
        pages.clear()
        notifyDataSetChanged()
    }

    fun setItemCheckListener(listener: ItemCheckListener) {
        checkListener = listener
    }

    fun showEmptyView() {
        showEmpty = true
        emptyViewType = 2
        pages.clear()
        notifyDataSetChanged()
    }

    /**
     * SensitiveClickListener calls this with the state of the sensitive view's auto checkbox.
     */
    fun interface ItemCheckListener {
        fun onItemChecked(v: View, isChecked: Boolean)
    }
}
