/*
 * Runs the search screen, where an EditText drives two fragments in R.id.container. A
 * SearchHintFragment is added at creation, and once text is entered a SearchFragment is added over
 * it on the back stack. Typed text is debounced and forwarded to the existing SearchFragment's
 * presenter. Losing focus (which the search key and outside taps cause) saves the trimmed text to
 * history through SearchPresenter. The section extra, defaulting to 1, is passed to both fragments
 * and to the presenter. Going back pops the results fragment and empties the field, which leaves
 * the hints visible.
 */
package com.norleren.comic.app.component.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.util.ImageLoader
import app.injection.AppProvider
import app.search.SearchPresenter
import app.util.ToastUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.dalnetec.i18n.app.R
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

open class SearchActivity : AppCompatActivity() {
    @BindView(R.id.search_input)
    lateinit var mEditText: EditText

    /**
     * Holds the text-change and editor-action subscriptions so that onDestroy can drop them
     * together.
     */
    private val disposables = CompositeDisposable()

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            section: Int
        ) {
            val intent = Intent(context, SearchActivity::class.java)
            // Read back in onCreate with a default of 1 when the extra is absent.
            intent.putExtra("section", section)
            context.startActivity(intent)
        }

    }

    /**
     * Blank text is ignored; the focus listener passes trimmed text, and SearchHintFragment passes
     * hot keywords directly.
     */
    fun saveHistory(text: String) {
        if (text.isNotEmpty()) {
            presenter.addHistory(text)
        }
    }

    private lateinit var presenter: SearchPresenter
    private var section = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        section = intent.getIntExtra("section", 1)
        presenter = SearchPresenter(AppProvider.repositories.searchRepository, section)
        ButterKnife.bind(this)
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        mToolbar.setNavigationOnClickListener { onBackPressed() }

        // Empty text is dropped before the debounce, so clearing the field never starts a search
        // from here. A value that stays unchanged for 500 ms first makes sure the results fragment
        // exists and then sends the keyword to it. Typing "abc" quickly gives one emission, "abc".
        // When showResult creates the fragment, the keyword is already in its arguments.
        val textChangeDisposable = mEditText.textChanges().filter { it.isNotEmpty() }
            .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext {
                showResult(it)
            }
            .subscribe {
                performSearch(it.toString())
            }

        // The search key shows results for the current text and then clears focus, which makes the
        // focus listener below save the text to history.
        val saveSubscriber = mEditText.editorActions { it == EditorInfo.IME_ACTION_SEARCH }
            .doOnNext {
                showResult(mEditText.text)
                mEditText.clearFocus()
                ToastUtils.hideKeyboard(mEditText)
            }
            .subscribe()
        mEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                saveHistory(mEditText.text.toString().trim())
            }
        }

        disposables.add(textChangeDisposable)
        disposables.add(saveSubscriber)

        // If a hint fragment with this tag survived recreation, it is shown again instead of
        // adding a second copy.
        val fragmentManager = supportFragmentManager
        val hintFragment = fragmentManager.findFragmentByTag(SearchHintFragment.TAG)
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (hintFragment != null) {
            fragmentTransaction.show(hintFragment)
        } else {
            fragmentTransaction.add(
                R.id.container,
                SearchHintFragment.newInstance(section),
                SearchHintFragment.TAG
            )
        }
        fragmentTransaction.commit()
    }

    fun setKeyword(keyword: String) {
        // Setting the text feeds the textChanges stream in onCreate, so a chosen keyword goes
        // through the same debounce and search path as typing.
        mEditText.setText(keyword)
    }

    /**
     * A touch that ends on any view other than the focused field, as found by
     * ImageLoader.findViewAt at the touch point, clears the field's focus and so saves its text to
     * history. The event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP && mEditText.isFocused) {
            val v = ImageLoader.findViewAt(
                window.decorView as ViewGroup,
                ev.x.toInt(),
                ev.y.toInt()
            )
            if (v != mEditText) {
                mEditText.clearFocus()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * The results fragment is added only when none exists under its tag, and it goes on the back
     * stack so that back removes it. Empty text (possible from the search key) pops the back stack
     * instead.
     */
    fun showResult(text: CharSequence) {
        val manager = supportFragmentManager
        if (text.isNotEmpty()) {
            val searchResultFrag = manager.findFragmentByTag(SearchFragment.TAG)
            if (searchResultFrag != null) {
                return
            }
            val transaction = manager.beginTransaction()
            transaction.add(
                R.id.container,
                SearchFragment.getInstance(text.toString(), section),
                SearchFragment.TAG
            )
            transaction.addToBackStack(SearchFragment.TAG)
            transaction.commit()
        } else {
            manager.popBackStack()
        }
    }

    /**
     * Does nothing until the results fragment is found. Otherwise it sets shouldReset so the next
     * successful page replaces the list instead of appending, pushes the keyword to the fragment's
     * presenter and shows its loading view.
     */
    fun performSearch(keyword: String) {

        val searchFragment =
            supportFragmentManager.findFragmentByTag(SearchFragment.TAG) as SearchFragment?
        if (searchFragment != null) {
            searchFragment.shouldReset = true
            searchFragment.presenter.setKeyword(keyword)
            searchFragment.statusHelper.layout.showLoading()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Emptying the field after the pop emits an empty value, which the filter in onCreate
        // drops, so no search starts.
        mEditText.setText("")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reopens the keyboard when the field still holds focus on return to the screen.
        if (mEditText.isFocused) {
            ToastUtils.showKeyboard(mEditText)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }


}
