/*
 * Adds the bottom system-window inset to the existing bottom padding, once per view, on API 20 and
 * later, then passes the insets to LinearLayout.
 */
package com.zalratec.core

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsNavigationLayout : LinearLayout {
    private var insetsApplied: Boolean = false
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (Build.VERSION.SDK_INT >= 20 && !insetsApplied) {
            // Set before the padding change, so repeated inset dispatches add nothing more.
            this.insetsApplied = true
            var nav = insets.systemWindowInsetBottom
            this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + nav)
        }
        return super.onApplyWindowInsets(insets)
    }
}
