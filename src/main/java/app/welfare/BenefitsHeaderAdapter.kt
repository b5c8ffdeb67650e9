package app.welfare

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageLoader
import app.model.LinkBannerWelfare
import com.dalnetec.i18n.app.R
import d.a.a.a.a.k_2
import vlayout.helper.a_2
import vlayout.helper.b_2
import d.e.a.d.d.c.c_2

class BenefitsHeaderAdapter(val context: Context): a_2.a_3<RecyclerView.ViewHolder>() {
    var header: LinkBannerWelfare? = null

    var onHeaderClick: ((String) -> Unit)? = null

    override fun a(): b_2 {
        return k_2()
    }

    override fun getItemViewType(position: Int): Int {
        return 4
    }

    override fun getItemCount(): Int {
        // With no header this section has no rows, so nothing is inflated or bound until header is
        // set.
        return if (header == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BenefitsHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.mhm_welfare_item_banner, parent, false)).apply {
            // The click reads header when tapped, not when inflated, so a later header change is
            // reported; with no header the callback gets an empty string.
            this.headerImage.setOnClickListener { onHeaderClick?.invoke(header?.action ?: "") }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BenefitsHeaderViewHolder).apply {
            ImageLoader.with(headerImage).a(header?.image ?: "")
                .a(c_2.b())
                .a(headerImage)
            // The text is always hidden, but INVISIBLE keeps its space in the layout.
            headerText.visibility = View.INVISIBLE
        }
    }

    inner class BenefitsHeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val headerImage: ImageView = view.findViewById(R.id.item_benefits_header_image)
        val headerText: TextView = view.findViewById(R.id.item_benefits_header_text)
    }
}
