package com.norleren.comic.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import elritix.io.component.widget.ExpandableTextView

/**
 * The novel detail's intro: an ExpandableTextView whose arrow, "more" tip and tap area show only
 * while a long intro is collapsed.
 */
class ExpandableFieryTextView(context: Context, attrs: AttributeSet?) : ExpandableTextView(context, attrs) {

    fun setArrowView(view: View) = addCollapsibleView(view)

    fun setTipView(view: View) = addCollapsibleView(view)

    fun setOutView(view: View) = addCollapsibleView(view)
}
