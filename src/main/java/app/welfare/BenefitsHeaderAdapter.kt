/*
 * Shows an optional single banner row inside a vlayout DelegateAdapter. The row exists only while
 * header is set; its image is loaded from the header's image address with a cross-fade, and a tap
 * passes the header's url to onHeaderClick. Callers set header and then notify the adapter
 * themselves, because the property has no setter logic.
 */
package app.welfare

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.model.LinkBannerWelfare
import com.dalnetec.i18n.app.R
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BenefitsHeaderAdapter(val context: Context): DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null removes the row entirely, because getItemCount then returns 0.
     */
    var header: LinkBannerWelfare? = null

    var onHeaderClick: ((String) -> Unit)? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports view type 4, the same value FooterAdapter returns.
        return 4
    }

    override fun getItemCount(): Int {
        return if (header == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BenefitsHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.mhm_welfare_item_banner, parent, false)).apply {
            // The header is read at tap time, not at creation, so the listener sends the current
            // url, or an empty string when header or its url is null.
            this.headerImage.setOnClickListener { onHeaderClick?.invoke(header?.url ?: "") }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BenefitsHeaderViewHolder).apply {
            ImageLoader.with(headerImage).load(header?.image ?: "")
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(headerImage)
            // The caption is hidden on every bind but keeps its space, since INVISIBLE, unlike
            // GONE, still takes part in layout.
            headerText.visibility = View.INVISIBLE
        }
    }

    inner class BenefitsHeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val headerImage: ImageView = view.findViewById(R.id.item_benefits_header_image)
        val headerText: TextView = view.findViewById(R.id.item_benefits_header_text)
    }
}
