package app.home.store

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.reader.util.ReaderPrefs
import com.norleren.comic.app.MainActivity

/**
 * The novel store's channel switch: the store passes PARAM_PAGE_TYPE = 1 - gender, so page type 0
 * comes from the girls' channel (gender 1) and opens the boys' (gender 2); any other type opens the
 * girls'. The choice is saved as the gender and the main screen is opened again on the novel tab.
 */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageType = intent.getIntExtra(PARAM_PAGE_TYPE, 0)
        ReaderPrefs.mPreferences.edit().putInt("gender", if (pageType == 0) 2 else 1).apply()
        val main = Intent(this, MainActivity::class.java)
        main.putExtra("isComic", false)
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(main)
        finish()
    }

    companion object {
        const val PARAM_PAGE_TYPE = "page_type"
    }
}
