package app.bookstore.loadmore

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnetec.i18n.app.R

/**
 * Wraps a list adapter and adds one footer row after its items. Scrolling down to the footer asks the
 * loader for the next page, unless the end is reached, the last load failed or a page is on its way
 * (until the answer changes the list or the footer); a tap on a failed footer asks again. A footer bound again in a
 * list scrolled down (the list reloaded under a reader at its end, whose books were emptied) asks too, as no further
 * scroll down is possible there.
 */
class ActionHost(val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Loads the next page when the footer comes into view. */
    interface ActionHandler {
        fun load(context: ActionContext)
    }

    /** Handed to the loader with each request. */
    class ActionContext(val host: ActionHost)

    var loader: ActionHandler? = null

    /** True once the last page is loaded: the footer says so and requests nothing. */
    var showNoMore = false

    var loadFailed = false

    /** True from a request until its answer arrives. */
    var loading = false

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                loading = false
                notifyDataSetChanged()
            }
            override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start, count)
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) = notifyItemRangeChanged(start, count, payload)
            override fun onItemRangeInserted(start: Int, count: Int) {
                loading = false
                notifyItemRangeInserted(start, count)
            }
            override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start, count)
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) = notifyDataSetChanged()
        })
    }

    private var list: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        list = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && view.findViewHolderForAdapterPosition(itemCount - 1) != null) loadMore()
            }
        })
    }

    private fun loadMore() {
        if (showNoMore || loadFailed || loading) return
        loading = true
        loader?.load(ActionContext(this))
    }

    private fun isFooter(position: Int) = position == adapter.itemCount

    override fun getItemCount() = adapter.itemCount + 1

    override fun getItemViewType(position: Int) =
        if (isFooter(position)) FOOTER_TYPE else adapter.getItemViewType(position)

    override fun getItemId(position: Int) =
        if (isFooter(position)) FOOTER_ID else adapter.getItemId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != FOOTER_TYPE) return adapter.onCreateViewHolder(parent, viewType)
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isFooter(position)) {
            adapter.onBindViewHolder(holder, position)
            return
        }
        val text = holder.itemView as TextView
        when {
            showNoMore -> {
                text.setText(R.string.store_load_more_end)
                text.setOnClickListener(null)
            }
            loadFailed -> {
                text.setText(R.string.store_load_more_failed)
                text.setOnClickListener {
                    loadFailed = false
                    notifyItemChanged(adapter.itemCount)
                    loadMore()
                }
            }
            else -> {
                text.setText(R.string.view_status_loading)
                text.setOnClickListener(null)
                text.post { if (list?.canScrollVertically(-1) == true) loadMore() }
            }
        }
    }

    companion object {
        private const val FOOTER_TYPE = -0x10AD
        private const val FOOTER_ID = Long.MIN_VALUE
    }
}
