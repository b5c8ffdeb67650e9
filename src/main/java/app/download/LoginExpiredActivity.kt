/*
 * Hosts a bottom-sheet login dialog in an otherwise empty activity and finishes the activity once
 * the sheet is dismissed. onCreate adds the sheet only on a first launch; after re-creation the
 * fragment manager restores the existing sheet, so adding it again would stack a second one.
 */
package app.download

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalnetec.i18n.app.R

class LoginExpiredActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val dialog = app.download.LoginExpiredActivity.LoginDialog.newInstance()
            dialog.show(supportFragmentManager, "login_expired")
        }
    }

    class LoginDialog : BottomSheetDialogFragment() {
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
            return inflater.inflate(R.layout.authorization_frag, container, false)
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onDismiss(dialog: DialogInterface) {
            // The dialog fragment's own dismiss runs first.
            super.onDismiss(dialog)
            // The activity can be null once the fragment is detached, hence the safe call;
            // finishing here ties the activity's lifetime to the sheet.
            activity?.finish()
        }
    }
}
