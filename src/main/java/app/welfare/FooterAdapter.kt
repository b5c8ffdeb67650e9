/*
 * Adds one fixed footer row to a vlayout DelegateAdapter chain: it is always present, inflated
 * from its own layout, and has no data bound to it.
 */
package app.welfare

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnetec.i18n.app.R
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

class FooterAdapter(val context: Context): DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getItemViewType(position: Int): Int {
        // Shares view type 4 with BenefitsHeaderAdapter.
        return 4
    }

    /**
     * Always one row, independent of any data.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.mhm_foot_welfare, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding only casts the holder, setting no views; any other holder type would throw
        // ClassCastException here.
        holder as FooterViewHolder
    }

    inner class FooterViewHolder(view: View): RecyclerView.ViewHolder(view)
}
