/*
 * Lists benefit tasks under a title row in a vlayout linear section. Position 0 shows titleText
 * and positions 1 to n show items, so the list and click positions are offset by one. Each task
 * row shows name, reward, description and icon, then picks a button or progress display from its
 * statusCode. markReceived updates one item's status by id and redraws; other edits to items or
 * titleText need an explicit notify from the caller.
 */
package app.welfare

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.model.BenefitsList
import com.dalnetec.i18n.app.R
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class WelfareListAdapter(val context: Context): DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shown in the title row; setting it does not refresh the view.
     */
    var titleText: String = ""

    /**
     * Row k maps to items[k - 1]; callers edit this list directly and then notify.
     */
    val items: MutableList<BenefitsList> = mutableListOf()

    /**
     * Receives an index into items, not a row position.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the title (type 2), and every other row is a task (type 3), as
        // onCreateViewHolder expects.
        return if (position == 0) 2 else 3
    }

    /**
     * An empty list yields zero rows, so the title disappears too; three items give four rows.
     */
    override fun getItemCount(): Int {
        // one extra row for the title at position 0
        return if (items.isEmpty()) 0 else items.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.mhm_welfare_item_title, parent, false))
        } else {
            BenefitsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.mhm_item_benefits, parent, false)).apply {
                // Subtracting one skips the title, matching position - 1 in onBindViewHolder. If
                // the holder has lost its position (NO_POSITION, -1), the callback gets -2.
                this.actionButton.setOnClickListener { onItemClick?.invoke(adapterPosition - 1) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.titleView.text = titleText
        } else if (holder is BenefitsItemViewHolder) {
            // For example, position 2 binds items[1].
            val item = items[position - 1]
            holder.titleView.text = item.taskName
            holder.coinCountView.text = "×${item.rewardValue}"
            holder.captionView.text = item.desc
            ImageLoader.with(holder.coverView).load(item.icon)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.coverView)
            // Each handled status sets the visibility of both the progress group and the button,
            // so a recycled row never keeps the other layout. "cancel" and any unlisted status
            // change no button or progress views and leave what the holder last showed.
            when (item.statusCode) {
                "receive" -> {
                    with(holder) {
                        progressGroup.visibility = View.GONE
                        actionButton.visibility = View.VISIBLE
                        actionButton.setBackgroundResource(R.drawable.bg_border_mission_proceed_ready)
                        actionButton.text = context.getString(R.string.benefits_accomplish)
                        actionButton.isEnabled = true
                    }
                }
                "hang_in_the_air" -> {
                    with(holder) {
                        // A positive max switches to a progress bar; progress 3 with max 5 shows
                        // "3/5" followed by progressUnit, with the bar three fifths full.
                        if (item.max > 0) {
                            progressGroup.visibility = View.VISIBLE
                            actionButton.visibility = View.GONE
                            progressBar.max = item.max
                            progressBar.progress = item.progress
                            progressTitleView.text = "${item.progress}/${item.max}${item.progressUnit}"
                        } else {
                            progressGroup.visibility = View.GONE
                            actionButton.visibility = View.VISIBLE
                            actionButton.text = item.actionName
                            actionButton.setBackgroundResource(R.drawable.selecter_mission_peroceed)
                            actionButton.isEnabled = true
                        }
                    }
                }
                "already_received" -> {
                    with(holder) {
                        progressGroup.visibility = View.GONE
                        actionButton.visibility = View.VISIBLE
                        actionButton.setBackgroundResource(R.drawable.bg_border_accent1)
                        actionButton.text = context.getString(R.string.benefits_received)
                        actionButton.isEnabled = false
                    }
                }
                "cancel" -> {
                }
            }
        }
    }

    inner class TitleViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.welfare_title)
    }

    inner class BenefitsItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.item_benefits_title)
        val coverView: ImageView = view.findViewById(R.id.item_benefits_cover)
        val coinCountView: TextView = view.findViewById(R.id.item_benefits_coin_count)
        val captionView: TextView = view.findViewById(R.id.item_benefits_caption)
        val actionButton: TextView = view.findViewById(R.id.item_benefits_action)

        // progress views
        val progressGroup: View = view.findViewById(R.id.item_benefits_mission_progress_group)
        val progressTitleView: TextView = view.findViewById(R.id.item_benefits_mission_progress_title)
        val progressBar: ProgressBar = view.findViewById(R.id.item_benefits_mission_progress)
    }

    /**
     * Marks the first item with a matching id as already_received, then redraws the whole list.
     * Negative ids return at once, and an id with no match changes nothing and triggers no
     * refresh.
     */
    fun markReceived(id: Int) {
        if (id < 0) return
        for (index in 0 until items.size) {
            if (items[index].id == id) {
                // Replaced with a copy rather than edited in place, changing only statusCode and
                // keeping every other field.
                items[index] = items[index].copy(statusCode = "already_received")
                notifyDataSetChanged()
                return
            }
        }
    }
}
