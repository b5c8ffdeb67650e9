/*
 * Renders the bookstore header as a single cell holding a banner carousel and a "continue reading"
 * strip. Callers push data through setBanners and setLatelyRead, and each of these calls
 * notifyDataSetChanged. onBindViewHolder then copies the state into the holder. The click
 * listeners wired up in onCreateViewHolder get a reference to this adapter, so they read
 * bannerType and latelyRead at click time rather than at bind time.
 */
package app.bookstore.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.feed.BannerItem
import app.model.ReadingHistory
import com.norleren.comic.app.component.melroria.bookstore.widget.BannerView
import com.dalnetec.i18n.app.R
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class BannerHeaderAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var latelyRead: ReadingHistory? = null

    /**
     * Set by setBanners and cleared after the carousel gets the list, so later rebinds don't reset
     * the carousel. A setLatelyRead call, for example, causes a rebind without changing the
     * banners.
     */
    private var bannersChanged = false

    /**
     * Read by BannerClickListener to choose which detail screen opens.
     */
    var bannerType = 0

    private val banners = ArrayList<BannerItem>()

    @JvmField
    var showLatelyRead = true

    @JvmField
    val animation = AnimationSet(true)

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            bgColor = RecyclerView.NO_POSITION
        }
    }

    override fun getItemCount(): Int {
        // The whole header is a single cell.
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val holder = BannerHeaderHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.comic_store_header, parent, false)
        )

        // Listeners are attached once per holder, not on every bind.
        holder.banner.setOnItemClickListener(BannerClickListener(this, context))
        holder.latelyGroup.setOnClickListener(LatelyReadClickListener(this, context))
        holder.closeButton.setOnClickListener(MenuClickListener(this, holder))
        return holder
    }

    fun setBanners(bannerType: Int, newList: List<BannerItem>) {
        this.bannerType = bannerType
        banners.clear()
        banners.addAll(newList)
        bannersChanged = true
        notifyDataSetChanged()
    }

    fun setLatelyRead(readingHistory: ReadingHistory?) {
        latelyRead = readingHistory
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerHolder = holder as BannerHeaderHolder
        // An empty list from setBanners leaves the flag set and the carousel still showing its
        // previous banners.
        if (banners.isNotEmpty() && bannersChanged) {
            headerHolder.banner.setData(banners)
            bannersChanged = false
        }

        if (latelyRead != null && showLatelyRead) {
            headerHolder.latelyReadText.text = String.format("续看: %s", latelyRead!!.book.name)
            val latelyGroup = headerHolder.latelyGroup
            // This moves the strip right by its own width. On the first bind, before layout, the
            // width is 0 and nothing moves.
            latelyGroup.offsetLeftAndRight(latelyGroup.width)
            headerHolder.latelyGroup.visibility = View.VISIBLE
        } else {
            // The strip is hidden when there is no history or when showLatelyRead is false.
            headerHolder.latelyGroup.visibility = View.GONE
        }
    }

    class BannerHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: BannerView = itemView.findViewById(R.id.comic_store_banner)
        val latelyReadText: TextView = itemView.findViewById(R.id.comic_store_lately_read)
        val closeButton: ImageView = itemView.findViewById(R.id.lately_read_close)
        @JvmField
        val latelyGroup: LinearLayoutCompat =
            itemView.findViewById(R.id.comic_store_lately_group)
    }
}
