/*
 * Shows a grid of shortcut icons inside a vlayout DelegateAdapter, laid out five columns per row
 * by a GridLayoutHelper. items holds the shortcuts. Each bound cell loads its icon with
 * ImageLoader, shows its title and installs a NavigationItemClickListener, which reads the
 * adapter's items and sectionId when tapped.
 */
package app.home.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.model.Shortcut
import com.dalnetec.i18n.app.R
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

class NavigationAdapter(
    var sectionId: Int
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list and the adapter never changes it itself; the count and binding read
     * it directly, so changes need a RecyclerView notify call before they show.
     */
    val items = mutableListOf<Shortcut>()

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(
            5
        ).apply {
            setAutoExpand(true)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same view type, so onCreateViewHolder ignores viewType.
        return 8
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fiery_item_comic_store_navigation, parent, false)
        itemView.isClickable = true
        return NavigationViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as NavigationViewHolder
        val context = holder.itemView.context
        val shortcut = items[position]
        // The listener keeps the bound position and looks the shortcut up again from items when
        // clicked.
        holder.itemView.setOnClickListener(
            NavigationItemClickListener(
                this,
                position,
                context
            )
        )
        ImageLoader.with(context).load(shortcut.icon).into(holder.icon)
        holder.name.text = shortcut.title
    }

    class NavigationViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(R.id.cat_store_item_navigation_icon)
        val name: TextView = itemView.findViewById(R.id.cat_store_item_navigation_name)
    }
}
