/*
 * Adds the top system-window inset to the existing top padding, once per view, on API 20 and
 * later, then passes the insets to LinearLayout.
 */
package com.zalratec.core

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

open class InsetsHeaderLayout : LinearLayout {
    private var insetsApplied: Boolean = false

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (Build.VERSION.SDK_INT >= 20 && !insetsApplied) {
            // Later inset passes are ignored, so the padding never grows twice.
            insetsApplied = true
            var top = insets.systemWindowInsetTop
            this.setPadding(paddingLeft, paddingTop + top, paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }
}
