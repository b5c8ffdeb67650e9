package app.download

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dalnetec.i18n.app.R

/**
 * This activity only hosts the login-expired dialog and closes once that dialog closes.
 */
class LoginExpiredActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = app.download.LoginExpiredActivity.LoginDialog.newInstance()
        dialog.show(supportFragmentManager, "login_expired")
    }

    class LoginDialog : d.l.a.c.f.i_2() {
        companion object {
            @JvmStatic
            fun newInstance(): DialogFragment {
                val frag =
                    app.download.LoginExpiredActivity.LoginDialog()
                return frag
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // attachToRoot is false because the dialog fragment attaches the returned view itself.
            return inflater.inflate(R.layout.authorization_frag, container, false)
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onDismiss(dialog: DialogInterface) {
            // The internal dismiss runs only while mViewDestroyed is false.
            if (!mViewDestroyed) dismissInternal(true)
            // Finishing here keeps the host from staying open with no dialog.
            activity?.finish()
        }
    }
}
