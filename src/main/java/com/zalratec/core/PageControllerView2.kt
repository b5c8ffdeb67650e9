/*
 * Draws the reader's tap-to-show controls over the page: a top panel and a bottom bar that slide
 * in and out, a page indicator that fades and scales, and a format menu that slides up from the
 * bottom. The bit set panelFlags records which parts are marked shown, and isShown, toggle and the
 * touch handlers read it to decide whether the next tap shows or hides. Clicks and radio changes
 * edit the ReaderOption given through setSettingBuilder and then call its notifyObservers. Chapter
 * moves, the catalog and the animation mode go to the callback, which is cast to
 * AnimatorModeSelector or AutoSubscribeListener. onFinishInflate binds every view and listener,
 * and setSettingBuilder must supply the options before any format or theme control is used, since
 * both are lateinit.
 */
package com.zalratec.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckedTextView
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.GravityCompat

import app.util.ToastUtils

import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.bookdetail.novel.endpage.EndPageActivity
import com.dalnetec.i18n.app.R
import com.zalratec.view.ReaderActivity

import app.core.TranslationMode
import app.reader.AutoSubscribeListener
import app.reader.listener2.AnimatorModeSelector
import app.reader.option.ReadTheme
import app.reader.option.ReaderOption
import app.reader.option.NightTheme
import app.reader.share.HideRootListener
import app.reader.share.HideViewsListener
import app.reader.share.PageSeekBarListener
import app.reader.share.PageSeekListener
import app.reader.theme.DefaultReaderTheme
import app.reader.theme.ThemeFactory
import app.util.ImageLoader


import elritix.io.component.widget.RadioGroupLayout

class PageControllerView2 : RelativeLayout, View.OnClickListener, RadioGroupLayout.OnCheckedChangeListener {

    /**
     * Host hooks. The empty Callback type is cast at use to AnimatorModeSelector (chapter moves,
     * catalog, animation mode) or to AutoSubscribeListener, so a callback that lacks the needed
     * interface throws ClassCastException when that control is used.
     */
    @JvmField
    var callback: Callback? = null
    /**
     * Total and current page positions, copied in by setProgressRange and read or written through
     * the companion accessors.
     */
    @JvmField
    var max: Int = 0
    @JvmField
    var progress: Int = 0
    /**
     * Reader options edited by the format controls; lateinit, so setSettingBuilder must run before
     * any control reads them.
     */
    lateinit var settings: ReaderOption
    /**
     * Theme in use before the brightness button turned night mode on, restored when night mode is
     * turned off; setSettingBuilder also seeds it.
     */
    lateinit var currentTheme: ReadTheme
    // Id of the last clicked view; a repeated click on it is ignored until the reset runnable clears it.
    @JvmField
    var lastClickedId: Int = 0
    /**
     * Clears the debounce id. onClick posts this 500 ms after each click without removing earlier
     * posts, so a pending post from an earlier click can clear the id sooner.
     */
    @JvmField
    val resetClickRunnable: Runnable = Runnable { lastClickedId = 0 }
    /**
     * Builds ReadTheme objects from the id strings in THEME_IDS when a theme radio is checked.
     */
    @JvmField
    val themeFactory: ThemeFactory = ThemeFactory()

    /**
     * Views bound in onFinishInflate; reading any of them before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topPanel: View
    lateinit var bottomBar: View
    lateinit var indexButton: View
    lateinit var previousButton: View
    lateinit var progressSeekBar: AppCompatSeekBar
    lateinit var nextButton: View
    lateinit var fontButton: View
    lateinit var brightnessButton: AppCompatTextView
    lateinit var formatMenu: View
    lateinit var indicatorText: TextView
    lateinit var brightnessSeekBar: AppCompatSeekBar
    lateinit var themeScroll: HorizontalScrollView
    lateinit var themeGroup: RadioGroupLayout
    lateinit var fontLargerButton: View
    lateinit var fontSmallerButton: View
    lateinit var traditionalToggle: CheckedTextView
    lateinit var lineSpacingSmallerButton: View
    lateinit var lineSpacingNormalButton: View
    lateinit var lineSpacingLargeButton: View
    lateinit var animationGroup: RadioGroupLayout
    lateinit var autoSubscribeSwitch: SwitchCompat
    lateinit var autoSubscribeGroup: Group
    // Bit set of the shown parts; zero means nothing is shown.
    @JvmField
    var panelFlags: Int = 0

    /**
     * Marker type with no members; see callback for the interfaces it is cast to.
     */
    interface Callback

    companion object {
        /**
         * Bit 0 of panelFlags: set by showPanels, cleared by hidePanels.
         */
        @JvmField
        var FLAG_PANEL_VISIBLE = 1
        /**
         * Bit 1 of panelFlags: set by showFormatMenu and cleared by hideFormatMenu, so it is on
         * while the format menu is shown.
         */
        @JvmField
        var FLAG_MENU_HIDDEN = 2

        /**
         * Maps each theme radio button id to the theme id string passed to
         * ThemeFactory.createTheme; setSettingBuilder searches it in reverse to check the button
         * for the current theme.
         */
        @JvmField
        val THEME_IDS: SparseArray<String> = SparseArray()

        init {
            THEME_IDS.put(R.id.format_menu_theme_default, "theme.1")
            THEME_IDS.put(R.id.format_menu_theme_1, "theme.2")
            THEME_IDS.put(R.id.format_menu_theme_2, "theme.3")
            THEME_IDS.put(R.id.format_menu_theme_3, "theme.4")
            THEME_IDS.put(R.id.format_menu_theme_4, "theme.5")
            THEME_IDS.put(R.id.format_menu_theme_5, "default.night")
            THEME_IDS.put(R.id.format_menu_theme_6, "theme.gray")
            THEME_IDS.put(R.id.format_menu_theme_7, "theme.pink")
        }

        // Accessors for the seek bar and animation listeners, which act on this view's parts.
        @JvmStatic fun getFormatMenu(view: PageControllerView2): View = view.formatMenu
        @JvmStatic fun getBottomBar(view: PageControllerView2): View = view.bottomBar
        @JvmStatic fun getTopPanel(view: PageControllerView2): View = view.topPanel
        @JvmStatic fun getIndicator(view: PageControllerView2): TextView = view.indicatorText
        /**
         * True only when panelFlags is zero, that is when neither the panels nor the format menu
         * is marked shown.
         */
        @JvmStatic fun isMenuHidden(view: PageControllerView2): Boolean = view.hasNoFlags()
        @JvmStatic fun getCallback(view: PageControllerView2): Callback? = view.callback
        @JvmStatic fun getProgress(view: PageControllerView2): Int = view.progress
        @JvmStatic fun setProgress(view: PageControllerView2, progress: Int) { view.progress = progress }
        @JvmStatic fun getMax(view: PageControllerView2): Int = view.max
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Clears FLAG_PANEL_VISIBLE without touching other bits: OR sets the bit and XOR then removes
     * it, so flags 3 become 2 and flags 2 stay 2. The top panel slides up and the bottom bar
     * slides down by their measured heights while the indicator fades and flattens, all in 300 ms,
     * with HideViewsListener attached to the set. The root view is passed to
     * ToastUtils.hideSystemUi only when showToast is true, which hideAll passes and the font
     * button does not.
     */
    fun hidePanels(showToast: Boolean) { val i = FLAG_PANEL_VISIBLE
        val i2 = this.panelFlags
        val panelFlag = i2 or i
        this.panelFlags = panelFlag xor i
        val animatorSet = AnimatorSet()
        val topPanel = this.topPanel
        val objectAnimator = ObjectAnimator.ofFloat(topPanel, "translationY", topPanel.translationY, -this.topPanel.measuredHeight.toFloat())
        val bottomBar = this.bottomBar
        val objectAnimator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.translationY, this.bottomBar.measuredHeight.toFloat())
        val indicatorText = this.indicatorText
        val objectAnimator3 = ObjectAnimator.ofFloat(indicatorText, "alpha", indicatorText.alpha, 0.0f)
        val indicatorText2 = this.indicatorText
        animatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator3, ObjectAnimator.ofFloat(indicatorText2, "scaleY", indicatorText2.scaleY, 0.0f))
        animatorSet.addListener(HideViewsListener(this))
        animatorSet.duration = 300
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
        if (showToast) {
            ToastUtils.hideSystemUi(this.rootView)
        }
    }

    /**
     * Clears FLAG_MENU_HIDDEN the same way hidePanels clears its bit, then slides the format menu
     * from its resting place down by its measured height over 300 ms, with HideRootListener
     * attached to the animator.
     */
    fun hideFormatMenu() { val i = FLAG_MENU_HIDDEN
        val i2 = this.panelFlags
        val panelFlag = i2 or i
        this.panelFlags = panelFlag xor i
        val objectAnimator = ObjectAnimator.ofFloat(this.formatMenu, "translationY", 0.0f, this.formatMenu.measuredHeight.toFloat())
        objectAnimator.addListener(HideRootListener(this))
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    /**
     * Makes the overlay and its three parts visible before animating. Each part moves from its
     * current offset, alpha and scale back to zero offset and full alpha and scale, so a show
     * started during a hide continues from where the hide stopped.
     */
    fun showPanels() { this.visibility = View.VISIBLE
        this.bottomBar.visibility = View.VISIBLE
        this.topPanel.visibility = View.VISIBLE
        this.indicatorText.visibility = View.VISIBLE
        addPanelFlags(FLAG_PANEL_VISIBLE)
        val animatorSet = AnimatorSet()
        val topPanel = this.topPanel
        val objectAnimator = ObjectAnimator.ofFloat(topPanel, "translationY", topPanel.translationY, 0.0f)
        val bottomBar = this.bottomBar
        val objectAnimator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.translationY, 0.0f)
        val indicatorText = this.indicatorText
        val objectAnimator3 = ObjectAnimator.ofFloat(indicatorText, "alpha", indicatorText.alpha, 1.0f)
        val indicatorText2 = this.indicatorText
        animatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator3, ObjectAnimator.ofFloat(indicatorText2, "scaleY", indicatorText2.scaleY, 1.0f))
        animatorSet.duration = 300
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
        val rootView = this.rootView
        val sdkInt = Build.VERSION.SDK_INT
        // Assigning only these three layout flags drops any hide flags set earlier, so the system
        // bars show again while content keeps its layout behind them.
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Starts from the menu's laid-out height, not its measured height, so a menu whose height is
     * still 0 appears without sliding.
     */
    fun showFormatMenu() { this.formatMenu.visibility = View.VISIBLE
        this.panelFlags = FLAG_MENU_HIDDEN or this.panelFlags
        val objectAnimator = ObjectAnimator.ofFloat(this.formatMenu, "translationY", this.formatMenu.height.toFloat(), 0.0f)
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    /**
     * Ignores a repeated click on the same view until resetClickRunnable clears lastClickedId; a
     * click on a different view is handled at once and takes over the slot. Cases that fall out of
     * the when reach notifyObservers, while chapter moves, the index, the font button and unknown
     * ids return before it.
     */
    public override fun onClick(view: View) { val id = view.id
        val i = this.lastClickedId
        if (i > 0) {
            if (i == id) {
                return
            }
        }
        this.lastClickedId = id
        this.postDelayed(this.resetClickRunnable, 500)
        when {
            // Previous chapter: with none, it shows the read_chapter_start_hint toast; for a
            // chapter with vip 1 while not logged in, it opens the login screen; otherwise it
            // marks a chapter jump, resets the page index to 0 and loads the chapter by the id
            // just stored.
            id == R.id.reader_controller_previous -> run {
                val callback0 = this.callback ?: return
                val callback = callback0 as AnimatorModeSelector? ?: return
                val prev = ReaderActivity.getViewModel(callback.activity).requireCurrentChapter().prevChapter
                if (prev == null) {
                    val activity = callback.activity
                    val string = activity.getString(R.string.read_chapter_start_hint)
                    ReaderActivity.showToast(activity, string)
                    return
                }
                if (prev.vip == 1 && !ReaderActivity.getViewModel(callback.activity).isLoggedIn()) {
                    LoginActivity.start(callback.activity)
                    return
                }
                ReaderActivity.setChapterJump(callback.activity, true)
                ReaderActivity.setPageIndex(callback.activity, 0)
                ReaderActivity.setChapterId(callback.activity, prev.id)
                ReaderActivity.getViewModel(callback.activity).loadChapter(ReaderActivity.getChapterId(callback.activity), 0L, false)
                return
            }
            // Hides everything, then waits 300 ms, the same length as the hide animations, before
            // loading the catalog if its adapter is empty, refreshing it, selecting the current
            // chapter's row and opening the drawer from the start edge.
            id == R.id.reader_controller_index -> run {
                hideAll()
                if (callback != null) {
                    postDelayed({
                        // callback must still be set when this delayed block runs, because the
                        // non-null cast fails on null.
                        val callback = this.callback as AnimatorModeSelector
                        if (ReaderActivity.getCatalogAdapter(callback.activity).isEmpty()) {
                            ReaderActivity.getViewModel(callback.activity).loadCatalog()
                        }
                        ReaderActivity.getCatalogAdapter(callback.activity).notifyDataSetChanged()
                        ReaderActivity.getCatalogList(callback.activity).setSelection(ReaderActivity.findChapterPosition(callback.activity, ReaderActivity.getViewModel(callback.activity).requireCurrentChapter().id))
                        ReaderActivity.getDrawerLayout(callback.activity).openDrawer(GravityCompat.START)
                    }, 300)
                }
                return
            }
            // Mirrors the previous case. Past the last chapter it opens EndPageActivity for the
            // book and shows message_finish_book_reading when the book status is 2, otherwise
            // message_in_progress_book.
            id == R.id.reader_controller_next -> run {
                val callback0 = this.callback ?: return
                val callback = callback0 as AnimatorModeSelector? ?: return
                val next = ReaderActivity.getViewModel(callback.activity).requireCurrentChapter().nextChapter
                if (next == null) {
                    val activity = callback.activity
                    EndPageActivity.start(activity, ReaderActivity.getBookId(activity))
                    val str = if (ReaderActivity.getBookDetail(activity).book.status == 2) {
                        activity.getString(R.string.message_finish_book_reading)
                    } else {
                        activity.getString(R.string.message_in_progress_book)
                    }
                    ReaderActivity.showToast(activity, str)
                    return
                }
                if (next.vip == 1 && !ReaderActivity.getViewModel(callback.activity).isLoggedIn()) {
                    val activity = callback.activity
                    LoginActivity.start(activity)
                    return
                }
                ReaderActivity.setChapterJump(callback.activity, true)
                ReaderActivity.setPageIndex(callback.activity, 0)
                ReaderActivity.setChapterId(callback.activity, next.id)
                ReaderActivity.getViewModel(callback.activity).loadChapter(ReaderActivity.getChapterId(callback.activity), 0L, false)
                return
            }
            // Swaps the panels for the format menu; false keeps hidePanels from making its system
            // UI call.
            id == R.id.reader_controller_font -> run {
                hidePanels(false)
                showFormatMenu()
                return
            }
            // Toggles night mode. Turning it on saves the current theme and shows the day label,
            // and turning it off restores the saved theme and shows the night label. A saved
            // DefaultReaderTheme is replaced by a new instance instead of being reused.
            id == R.id.reader_controller_brightness -> {
                if (!this.settings.isNightMode) {
                    this.currentTheme = this.settings.theme
                    this.settings.setTheme(NightTheme())
                    showDayModeButton()
                } else {
                    if (this.currentTheme is DefaultReaderTheme) {
                        this.settings.setTheme(DefaultReaderTheme())
                    } else {
                        this.settings.setTheme(this.currentTheme)
                    }
                    showNightModeButton()
                }
            }
            // The limit test uses the size before the step, so the last allowed click can
            // overshoot. With a limit of 90 and a step of 6, size 84 passes (85 < 90) and becomes
            // 90; the next click disables the button but still sets 96.
            id == R.id.format_menu_font_larger -> {
                val f1 = settings.primaryFontSize
                fontSmallerButton.setEnabled(true)
                if (f1 + 1 >= ImageLoader.dpToPx(30)) {
                    fontLargerButton.setEnabled(false)
                }
                settings.primaryFontSize = (f1 + ImageLoader.dpToPx(2f)).toInt()
            }
            // Same pattern going down: the button is disabled when the size before the step is at
            // or below the 14 dp limit, and the step is still applied, so with a limit of 42 and a
            // step of 6, a click at 42 leaves 36.
            id == R.id.format_menu_font_smaller -> {
                val f1 = settings.primaryFontSize
                fontLargerButton.setEnabled(true)
                if (f1 <= ImageLoader.dpToPx(14)) {
                    fontSmallerButton.setEnabled(false)
                }
                settings.primaryFontSize = (f1 - ImageLoader.dpToPx(2f)).toInt()
            }
            // The three spacing buttons set fixed extra line spacing of 12, 8 and 6 dp, each
            // converted by ImageLoader.dpToPx.
            id == R.id.format_menu_line_spacing_large -> {
                settings.lineSpaceExtra = ImageLoader.dpToPx(12)
            }
            id == R.id.format_menu_line_spacing_normal -> {
                settings.lineSpaceExtra = ImageLoader.dpToPx(8)
            }
            id == R.id.format_menu_line_spacing_smaller -> {
                settings.lineSpaceExtra = ImageLoader.dpToPx(6)
            }
            // Switches between ZH_CN and ZH_TW and keeps the toggle's check in step; any language
            // other than ZH_CN switches to ZH_CN.
            id == R.id.format_menu_font_SOrT -> {
                settings.apply {
                    if (language == ReaderOption.Language.ZH_CN) {
                        updateLanguage(ReaderOption.Language.ZH_TW)
                        traditionalToggle.isChecked = true
                    } else {
                        updateLanguage(ReaderOption.Language.ZH_CN)
                        traditionalToggle.isChecked = false
                    }
                }
            }
            else -> return
        }
        settings.notifyObservers()
        return

    }

    /**
     * Runs once the layout is inflated. Every lateinit view is bound here, so the setters and
     * click handlers work only after this.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        val toolbar: Toolbar = this.findViewById(R.id.toolbar)
        this.topPanel = this.findViewById(R.id.reader_top_panel)
        this.bottomBar = this.findViewById(R.id.reader_controller_bottom_bar)
        this.indexButton = this.findViewById(R.id.reader_controller_index)
        this.previousButton = this.findViewById(R.id.reader_controller_previous)
        this.progressSeekBar = this.findViewById(R.id.reader_controller_progress)
        this.nextButton = this.findViewById(R.id.reader_controller_next)
        this.fontButton = this.findViewById(R.id.reader_controller_font)
        this.brightnessButton = this.findViewById(R.id.reader_controller_brightness)
        this.formatMenu = this.findViewById(R.id.format_menu_view)
        this.indicatorText = this.findViewById(R.id.reader_controller_indicator)
        this.brightnessSeekBar = this.findViewById(R.id.reader_controller_brightness_value)
        this.themeGroup = this.findViewById(R.id.format_menu_theme_group)
        this.themeScroll = this.findViewById(R.id.format_menu_theme)
        this.lineSpacingNormalButton = this.findViewById(R.id.format_menu_line_spacing_normal)
        this.lineSpacingLargeButton = this.findViewById(R.id.format_menu_line_spacing_large)
        this.lineSpacingSmallerButton = this.findViewById(R.id.format_menu_line_spacing_smaller)
        this.fontLargerButton = this.findViewById(R.id.format_menu_font_larger)
        this.fontSmallerButton = this.findViewById(R.id.format_menu_font_smaller)
        this.traditionalToggle = this.findViewById(R.id.format_menu_font_SOrT)
        this.animationGroup = this.findViewById(R.id.format_menu_animation_group)
        this.autoSubscribeSwitch = this.findViewById(R.id.format_menu_auto_subscribe)
        this.autoSubscribeGroup = this.findViewById(R.id.format_menu_auto_subscribe_group)
        this.indexButton.setOnClickListener(this)
        this.previousButton.setOnClickListener(this)
        this.nextButton.setOnClickListener(this)
        this.fontButton.setOnClickListener(this)
        this.brightnessButton.setOnClickListener(this)
        this.themeGroup.setOnCheckedChangeListener(this)
        this.lineSpacingNormalButton.setOnClickListener(this)
        this.lineSpacingLargeButton.setOnClickListener(this)
        this.lineSpacingSmallerButton.setOnClickListener(this)
        this.fontLargerButton.setOnClickListener(this)
        this.fontSmallerButton.setOnClickListener(this)
        this.traditionalToggle.setOnClickListener(this)
        // Passes the position of the checked child within the group, not its id, so animation
        // modes follow child order; setFlipAnimation maps back the same way through
        // TranslationMode ordinals.
        this.animationGroup.setOnCheckedChangeListener(RadioGroupLayout.OnCheckedChangeListener { group, checkedId ->
            if (this.callback != null) {
                val indexOfChild = group.indexOfChild(group.findViewById<View>(checkedId))
                (this.callback as AnimatorModeSelector).setAnimatorMode(indexOfChild)
            }
        })
        // Disables the switch when it is turned off, then reports the new state to the callback
        // cast as an AutoSubscribeListener.
        this.autoSubscribeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            this.autoSubscribeSwitch.isEnabled = isChecked
            val callback = this.callback
            if (callback != null) {
                (callback as AutoSubscribeListener).onAutoSubscribeChanged(isChecked)
            }
        }
        // The brightness seek bar starts at the system screen_brightness value, or at 0 when that
        // setting is missing, because SettingNotFoundException is swallowed.
        val contentResolver = this.context.contentResolver
        var progress = 0
        try { progress = Settings.System.getInt(contentResolver, "screen_brightness")
        } catch (e: Settings.SettingNotFoundException) { }
        this.brightnessSeekBar.setProgress(progress)
        this.progressSeekBar.setOnSeekBarChangeListener(PageSeekBarListener(this))
        this.brightnessSeekBar.setOnSeekBarChangeListener(PageSeekListener(this))
    }

    /**
     * Syncs the controls to new options: the traditional toggle is checked only for ZH_TW, the
     * brightness button reflects night mode, and currentTheme is seeded from the options. The
     * theme radio is found by reverse lookup in THEME_IDS. SparseArray.indexOfValue compares by
     * reference, and a miss gives -1, which max turns into index 0, the entry with the smallest
     * view id.
     */
    fun setSettingBuilder(settingBuilder: ReaderOption) {
        this.settings = settingBuilder
        if (settings.language == ReaderOption.Language.ZH_TW) {
            traditionalToggle.isChecked = true
        } else {
            traditionalToggle.isChecked = false
        }
        val visibility = this.settings.isNightMode
        if (visibility) {
            this.brightnessButton.text = "日间"
            showDayModeButton()
        } else {
            showNightModeButton()
        }
        val visibility2 = this.settings.theme
        this.currentTheme = visibility2
        this.themeGroup.setChecked(THEME_IDS.keyAt(Math.max(0, THEME_IDS.indexOfValue(visibility2.themeId))))
        this.themeGroup.scrollToChecked(this.themeScroll)
    }

    private fun setFlag(flag: Int) {
        this.panelFlags = flag
    }

    /**
     * Sets bits without clearing others; for example, flags 2 combined with FLAG_PANEL_VISIBLE
     * become 3.
     */
    fun addPanelFlags(flags: Int) {
        this.panelFlags = flags or this.panelFlags
    }

    /**
     * Sets the max before the progress so the new value is not clamped to the old max; for
     * example, raising the max from 10 to 50 and then setting 40 keeps 40.
     */
    fun setProgressRange(value: Int, total: Int) {
        this.max = total
        this.progress = value
        this.progressSeekBar.setMax(total)
        this.progressSeekBar.setProgress(value)
    }

    /**
     * Applies the theme picked from the strip, resets the brightness button to its night label and
     * notifies the settings' observers.
     */
    override fun onCheckedChanged(group: RadioGroupLayout, id: Int) {
        settings.setTheme(themeFactory.createTheme(THEME_IDS.get(id)))
        showNightModeButton()
        settings.notifyObservers()
    }

    fun hasNoFlags(): Boolean {
        return this.panelFlags == 0
    }

    /**
     * Sets the night label and icon. setCompoundDrawables draws nothing for a drawable without
     * bounds, so the drawable is sized to 24 dp first.
     */
    fun showNightModeButton() {
        this.brightnessButton.text = "夜间"
        val drawable = this.resources.getDrawable(R.drawable.ic_night)
        val dimension = ImageLoader.dpToPx(24)
        drawable.setBounds(0, 0, dimension, dimension)
        this.brightnessButton.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * Same as showNightModeButton but with the day label and light icon, shown while night mode is
     * on.
     */
    fun showDayModeButton() {
        this.brightnessButton.text = "日间"
        val drawable = this.resources.getDrawable(R.drawable.ic_light)
        val dimension = ImageLoader.dpToPx(24)
        drawable.setBounds(0, 0, dimension, dimension)
        this.brightnessButton.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * Shows the panels when they are hidden, hides everything when they are shown.
     */
    fun toggle() {
        if (isShown) hideAll() else showPanels()
    }

    /**
     * Hides both the panels and the format menu and makes the system UI call. The index button, a
     * tap-up on the overlay and toggle all use it.
     */
    fun hideAll() {
        hidePanels(true)
        hideFormatMenu()
    }

    /**
     * Always reports the touch as consumed after dispatching it to children, so this view stays
     * the target for the rest of the gesture and none of it reaches views behind the overlay.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        super.dispatchTouchEvent(event)
        return true
    }

    /**
     * Counts the overlay as shown if it is VISIBLE or any flag bit is set, so toggle hides when
     * either holds.
     */
    public override fun isShown(): Boolean {
        return this.visibility == View.VISIBLE || !hasNoFlags()
    }

    /**
     * True while any part is marked shown in panelFlags.
     */
    fun isPanelVisible(): Boolean {
        return !hasNoFlags()
    }

    /**
     * On every bounds change, the top panel is moved up and the bottom bar down by their heights
     * and the indicator is collapsed, so they sit in their hidden place; panelFlags is not changed
     * here.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) { this.topPanel.translationY = (-this.topPanel.height).toFloat()
            this.bottomBar.translationY = this.bottomBar.height.toFloat()
            this.indicatorText.scaleY = 0.0f
            this.indicatorText.alpha = 0.0f
        }
    }

    fun setAnchorView(view: BookPageView2?) {
    }

    /**
     * Enabled follows checked. Setting isChecked fires the switch listener when the state changes,
     * and that listener reports to the callback.
     */
    fun setAutoSubscribe(autoSubscribe: Boolean) {
        this.autoSubscribeSwitch.isEnabled = autoSubscribe
        this.autoSubscribeSwitch.isChecked = autoSubscribe
    }

    /**
     * GONE also takes the group out of the layout.
     */
    fun setAutoSubscribeShow(show: Boolean) {
        this.autoSubscribeGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setCallback(callback: PageControllerView2.Callback?) {
        this.callback = callback
    }

    /**
     * Checks the animation radio at the child position equal to the mode's ordinal. The ordinal
     * must be within the group's child count, since getChildAt returns null beyond it.
     */
    fun setFlipAnimation(mode: TranslationMode) {
        val animationId = this.animationGroup.getChildAt(mode.ordinal).id
        if (animationId != View.NO_ID) {
            this.animationGroup.setChecked(animationId)
        }
    }

    /**
     * A TextView shows null text as empty.
     */
    fun setPageIndicator(text: String?) {
        this.indicatorText.setText(text)
    }

    /**
     * Action 1 is ACTION_UP. A tap that ends on the overlay itself and is not taken by a child
     * hides everything and is consumed; other actions get the default handling.
     */
    public override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (event.action != 1) {
            super.onTouchEvent(event)
        } else {
            hideAll()
            true
        }
    }
}
