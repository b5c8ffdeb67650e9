package com.view.rx.binding.ext.util.core

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/**
 * View click streams and the reader window set-up.
 */
object ViewEvents {

    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()

    /**
     * Lets the page draw under transparent system bars.
     */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
