/*
 * Lays out shortcut entries in a five-column grid section, and each cell shows the shortcut's icon
 * and title. Callers fill items directly, and the adapter itself never calls notify. Each bound
 * cell gets a NavigationItemClickListener that holds this adapter and the bind-time position.
 */
package app.bookstore.feed.adapter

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

class NavigationAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A change to this list only shows on screen after a notify call on the adapter.
     */
    val items = ArrayList<Shortcut>()

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(5).apply {
            setAutoExpand(true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comic_store_navigation, parent, false)
        view.isClickable = true
        return NavigationHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val navigationHolder = holder as NavigationHolder
        val context = navigationHolder.itemView.context
        val shortcut = items[position]
        // The listener looks up items[position] when the tap happens. It therefore reads whatever
        // sits at that index at that moment.
        navigationHolder.itemView.setOnClickListener(NavigationItemClickListener(this, position, context))
        // The icon is loaded from shortcut.icon on every bind.
        ImageLoader.with(context).load(shortcut.icon).into(navigationHolder.icon)
        navigationHolder.name.text = shortcut.title
    }

    class NavigationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.store_item_navigation_icon)
        val name = itemView.findViewById<TextView>(R.id.store_item_navigation_name)
    }
}
