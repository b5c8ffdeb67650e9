/*
 * A dialog whose layout is built in code: a column, centred horizontally, holding the picture, the
 * text and a row of two buttons. Callers fill the views through the setters after construction.
 * These buttons are plain views rather than dialog buttons, so a listener must dismiss the dialog
 * itself if it should close.
 */
package com.norleren.comic.app.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

/**
 * A hint dialog with a tip picture, a tip text, and a negative and a positive button. The comic
 * reader shows it to ask for a sign-in.
 */
class CommonHintDialog(context: Context) : AppCompatDialog(context) {
    private val tipImage = ImageView(context)
    private val tipText = TextView(context)
    private val negativeButton = Button(context)
    private val positiveButton = Button(context)

    init {
        val buttons = LinearLayout(context)
        // A LinearLayout is horizontal by default, so the negative button comes before the
        // positive one in the row.
        buttons.addView(negativeButton)
        buttons.addView(positiveButton)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.addView(tipImage)
        content.addView(tipText)
        content.addView(buttons)
        setContentView(content)
    }

    fun setTipText(text: CharSequence) {
        tipText.text = text
    }

    fun setTipImage(resId: Int) {
        tipImage.setImageResource(resId)
    }

    /**
     * Replaces any earlier listener, because a view keeps only one click listener.
     */
    fun setNegativeButton(text: CharSequence, listener: View.OnClickListener) {
        negativeButton.text = text
        negativeButton.setOnClickListener(listener)
    }

    fun setPositiveButton(text: CharSequence, listener: View.OnClickListener) {
        positiveButton.text = text
        positiveButton.setOnClickListener(listener)
    }
}
