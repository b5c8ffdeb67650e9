/*
 * Renders the daily check-in card as one row, present only once checkInData is set, holding a
 * button and a nested seven-column grid of sign-in days. On each bind, the button's text and
 * enabled state follow checkedIn, and the nested SignDayAdapter is refilled from
 * checkInData.welfareList and fully redrawn. Button taps go to onCheckInClick. Changing checkedIn
 * or checkInData does not refresh the row by itself, so callers notify after changing them.
 */
package app.welfare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.model.WelfareSign
import app.model.WelfareSignList
import com.dalnetec.i18n.app.R
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CheckInAdapter: DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, the button and its overlay are disabled and show the checked-in label; when
     * false, both are enabled with the check-in-now label.
     */
    var checkedIn: Boolean = false

    var checkInData: WelfareSign? = null

    var selectedPosition: Int = -1

    var onCheckInClick: ((Int) -> Unit)? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return if (checkInData == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CheckInViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mhm_welfare_item_checkin, parent, false)).apply {
            // Each holder gets its own SignDayAdapter, which onBindViewHolder later casts back to
            // refill.
            this.checkInList.adapter = SignDayAdapter()
            // Seven columns per row, so ten days, for example, wrap into two rows of seven and
            // three.
            this.checkInList.layoutManager = GridLayoutManager(parent.context, 7)
            // The callback receives the holder's adapterPosition, which is
            // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            this.checkInButton.setOnClickListener { onCheckInClick?.invoke(adapterPosition) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckInViewHolder).apply {
            if (checkedIn) {
                checkInButton.text = itemView.context.getString(R.string.status_text_checked_in)
                checkInButton.isEnabled = false
                buttonOverlay.isEnabled = false
            } else {
                checkInButton.text = itemView.context.getString(R.string.status_text_check_in_now)
                checkInButton.isEnabled = true
                buttonOverlay.isEnabled = true
            }
            // With null data the grid keeps whatever days it last showed. Otherwise the old list
            // is cleared before copying, so days never pile up across repeated binds.
            checkInData?.let {
                (checkInList.adapter as SignDayAdapter).apply {
                    days.clear()
                    days.addAll(it.welfareList)
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class CheckInViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val buttonOverlay: View = view.findViewById(R.id.welfare_checkin_button_out)
        val checkInButton: TextView = view.findViewById(R.id.welfare_checkin_button)
        val checkInList: RecyclerView = view.findViewById(R.id.welfare_checkin_list)
    }

    inner class SignDayAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Filled only by the outer onBindViewHolder, in display order; the last index gets the
         * reward fallback image.
         */
        val days = mutableListOf<WelfareSignList>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SignDayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mhm_item_welfare_sign, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SignDayViewHolder).apply {
                val day = this@SignDayAdapter.days[position]
                signTitle.text = "+${day.premium}"
                signDesc.text = signDesc.context.getString(R.string.welfare_sign_item_hint, day.signedDay)
                // Branch order sets priority. A signed day always shows the signed image with its
                // title hidden, even if it has an iconUrl. Otherwise a non-empty iconUrl wins, and
                // only then does the last day fall back to the reward image. In a seven-day list,
                // an unsigned day at index 6 with an empty iconUrl gets the reward image, while
                // index 5 gets the unsigned one.
                val builder = when {
                    day.status == "signed" -> {
                        signTitle.visibility = View.INVISIBLE
                        ImageLoader.with(signIcon).load(R.drawable.cat_bg_welfare_sign_signed)
                    }
                    day.iconUrl.isNotEmpty() -> {
                        // Each branch sets the title's visibility explicitly, so a recycled holder
                        // that last showed a signed day does not keep its title hidden.
                        signTitle.visibility = View.VISIBLE
                        ImageLoader.with(signIcon).load(day.iconUrl)
                    }
                    position == this@SignDayAdapter.days.size - 1 -> {
                        signTitle.visibility = View.VISIBLE
                        ImageLoader.with(signIcon).load(R.drawable.cat_bg_welfare_sign_reward)
                    }
                    else -> {
                        signTitle.visibility = View.VISIBLE
                        ImageLoader.with(signIcon).load(R.drawable.cat_bg_welfare_sign_unsign)
                    }
                }
                // Every branch yields a loader, so the cross-fade transition and the target are applied
                // once here.
                builder.transition(DrawableTransitionOptions.withCrossFade()).into(signIcon)
            }
        }

        override fun getItemCount(): Int = days.size
    }

    inner class SignDayViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val signTitle: TextView = view.findViewById(R.id.item_welfare_sign_title)
        val signDesc: TextView = view.findViewById(R.id.item_welfare_sign_desc)
        val signIcon: ImageView = view.findViewById(R.id.item_welfare_sign_icon)
    }
}
