/*
 * Shows a user's profile (avatar, nickname, id, membership expiry and masked phone) and subscribes
 * click streams on the profile rows. A presenter is built and asked to load the user in onAttach,
 * and onViewCreated subscribes to its user stream on the main thread. Each emitted user is stored
 * and drawn by setUpUser. The view's subscriptions sit in a composite cleared in onDestroyView,
 * while the presenter's own disposables are cleared in onDetach. A permission result under code 1
 * either starts a camera capture into a new DCIM file or shows a dialog that asks again or opens
 * the app settings.
 */
package app.login.rx

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity
import com.dalnetec.i18n.app.BuildConfig
import com.dalnetec.i18n.app.R

import app.util.ImageLoader
import com.jakewharton.rxbinding3.view.clicks
import app.injection.AppProvider
import app.main.ViewIds
import app.model.User
import app.presenter.auth.UserPresenter
import app.text.StringHelper
import app.util.ToastUtils

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.Calendar
import java.util.Date

class UserInfoFragment : Fragment() {

    /**
     * Holds the click and user-stream subscriptions of the current view; clear() disposes them but
     * keeps the composite usable, so a recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * Camera output target, assigned only when every permission in request 1 is granted; reading
     * it before that throws because it is lateinit.
     */
    private lateinit var file: File

    // Read by the bind-phone click lambda.
    internal lateinit var user: User

    /**
     * Assigned in onAttach, so it exists before onViewCreated subscribes to it and before any
     * click calls checkLogin.
     */
    private lateinit var viewModel: UserPresenter

    private lateinit var permissions: Array<String>

    /**
     * Mutable on purpose: removeGrantedPermissions removes entries that are already granted, so
     * this list only shrinks over the fragment's life.
     */
    private val pendingPermissions = arrayListOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    // Runs the block when a user is logged in, otherwise opens the login screen.
    fun checkLogin(block: () -> Unit) {
        if (viewModel.isLogin()) {
            block()
        } else {
            LoginActivity.start(requireContext())
        }
    }

    /**
     * Only RESULT_OK and result code 96 are handled; any other result code, including a cancel,
     * does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    data?.getParcelableArrayListExtra<Parcelable>("com.bilibili.boxing.Boxing.result")
                }
                2 -> {
                    // A null data intent skips the upload progress dialog.
                    if (data != null) {
                        val dialog = ProgressDialog.show(
                            requireContext(),
                            getString(R.string.hint),
                            getString(R.string.user_avatar_uploading)
                        )
                    }

                }
            }
        } else if (resultCode == 96) {
            // Result code 96 from the launched screen shows the avatar error toast.
            ToastUtils.showToast(requireContext(), getString(R.string.user_avatar_error_hint))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is built from the app-wide repository and asked to load before any view
        // exists; the loaded user reaches the UI only through observeUser in onViewCreated.
        viewModel = UserPresenter(AppProvider.mProviderImpl.userRepository())
        viewModel.loadUser()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.user_info_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends view-scoped subscriptions so that no later click or user update calls requireView
        // on a destroyed view, which would throw.
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // The presenter outlives each view, so its subscriptions are cleared only when the
        // fragment detaches.
        viewModel.disposables.clear()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, granted: IntArray) {
        // Only request code 1 is handled; results for other codes are ignored.
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, takes the dialog branch.
            if (granted.isNotEmpty() && granted.all { it == PackageManager.PERMISSION_GRANTED }) {
                // The photo goes to the public DCIM folder and is named by the current time in
                // milliseconds, for example 123456789.jpg.
                val parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                val name = String.format("%s.jpg", System.currentTimeMillis())
                file = File(parent, name)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // From API 24 a file Uri handed to another app throws FileUriExposedException, so
                // the FileProvider content Uri with authority "<applicationId>.provider" is used
                // with a read grant; older versions pass the file Uri directly.
                val parameter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    FileProvider.getUriForFile(requireContext(), "${BuildConfig.APPLICATION_ID}.provider", file)
                } else {
                    Uri.fromFile(file)
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, parameter)
                // The camera is started under request code 3 with the chosen Uri as its output.
                startActivityForResult(intent, 3)
            } else {
                // The dialog's button either asks for the permissions again or opens the system
                // settings, depending on what is granted now.
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.user_avatar_permission_hint))
                    .setTitle(getString(R.string.user_permission_hint))
                    .setPositiveButton(getString(R.string.user_open_permission_hint)) { _, _ ->
                        if (removeGrantedPermissions()) {
                            // Reached when every pending permission is now granted. Here
                            // permissions is this callback's parameter, which shadows the field of
                            // the same name, so the same set is requested again under code 1 and
                            // the capture branch runs.
                            requestPermissions(arrayOf(*permissions), 1)
                        } else {
                            // At least one permission is still denied, so this app's details page
                            // opens, using a package Uri built from the host activity's package
                            // name.
                            startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .apply { data = Uri.parse(String.format("package:%s", activity?.packageName)) })
                        }
                    }.create().show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each click subscription is added to disposables so that onDestroyView ends it along with
        // the view.
        disposables.add(requireView().findViewById<TextView>(ViewIds.user_info_change_user).clicks()
                            .subscribe(FinishOnEventObserver(this@UserInfoFragment)))
        disposables.add(requireView().findViewById<TextView>(ViewIds.user_info_mobile).clicks()
                            .subscribe(RefreshOnEventObserver(this@UserInfoFragment)))
        disposables.add(requireView().findViewById<TextView>(ViewIds.user_info_nick_name).clicks()
                            .subscribe(ReloadOnEventObserver(this@UserInfoFragment)))
        // A user with a phone changes the password with a code texted to it.
        disposables.add(requireView().findViewById<TextView>(R.id.user_info_change_pass).clicks()
                            .subscribe { checkLogin { ChangePassActivity.start(requireContext()) } })
        // This is a plain listener rather than an Rx stream, so it is not tracked in disposables;
        // it copies the displayed user id text to the clipboard.
        requireView().findViewById<TextView>(ViewIds.user_info_user_id).setOnClickListener {
                                    val cpt = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    cpt.setPrimaryClip(ClipData.newPlainText("user-id", requireView().findViewById<TextView>(ViewIds.user_info_user_id).text.toString()))
                                    // hasPrimaryClip is read straight after setting the clip to
                                    // choose between the success and failure toasts.
                                    val result = if (cpt.hasPrimaryClip()) {
                                        R.string.user_info_clip_copy
                                    } else {
                                        R.string.user_info_clip_copy_fail
                                    }
                                    ToastUtils.showToast(requireContext(), getString(result))
        }
        // Updates are switched to the main thread because setUpUser writes to views.
        disposables.add(viewModel.observeUser()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(::setUpUser))
    }

    /**
     * Collects granted entries first and removes them afterwards, because removing from the list
     * inside its own forEach would throw ConcurrentModificationException. Returns true only when
     * nothing is left, that is, when all three permissions are granted; a list that is already
     * empty stays empty and returns true.
     */
    private fun removeGrantedPermissions(): Boolean {
        val granted = arrayListOf<String>()
        pendingPermissions.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED) {
                granted.add(it)
            }
        }
        granted.forEach {
            pendingPermissions.remove(it)
        }
        return pendingPermissions.isEmpty()
    }

    /**
     * Stores the user before drawing so the bind-phone callback sees the latest phone; requireView
     * means this must only run while the view exists.
     */
    private fun setUpUser(it: User) {
        user = it
        // Loads the avatar URL into the circular view, using the default user image as placeholder
        // and a center crop.
        ImageLoader.with(requireContext()).load(it.avatar)
            .apply(StringHelper.sizedRequestOptions(R.drawable.img_user)
                       .placeholder(R.drawable.img_user).centerCrop())
            .into(requireView().findViewById<CircleImageView>(ViewIds.user_info_avatar))
        requireView().findViewById<TextView>(ViewIds.user_info_nick_name).apply {
            // An empty nickname falls back to the default nickname text.
            text = if (it.nickname.isEmpty()) getString(R.string.user_default_nick) else it.nickname
        }
        requireView().findViewById<TextView>(ViewIds.user_info_user_id).apply {
            text = it.id.toString()
        }
        // memberExpireTime is in seconds (×1000 gives milliseconds). Going through a "yyyy-MM-dd" string
        // drops the time of day, so an expiry dated today already counts as before now.
        val isBeforeNow = Date(
            ToastUtils.parseDate(
                ToastUtils.formatDatetime(
                    it.memberExpireTime * 1000L, "yyyy-MM-dd"
                ), "yyyy-MM-dd"
            )
        ).before(Calendar.getInstance().time)
        // Only an expiry dated after today passes this check and shows the formatted date followed
        // by the expiry suffix; today or earlier shows the common member label.
        if (!isBeforeNow) {
            requireView().findViewById<TextView>(ViewIds.user_info_expire_time).apply {
                text = "${ToastUtils.formatDatetime(it.memberExpireTime * 1000L, "yyyy-MM-dd")}${getString(R.string.user_vip_expire)}"
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.user_info_expire_time).apply {
                text = getString(R.string.user_vip_common)
            }
        }
        val mobileText = requireView().findViewById<TextView>(ViewIds.user_info_mobile)
        val mobileClick = requireView().findViewById<ImageView>(ViewIds.user_info_mobile_arrow)
        // An empty phone shows the unbound text and the arrow. Otherwise the number is masked:
        // 12345678901 becomes 123****8901. Each 11-digit run is replaced, and a phone with no such
        // run is shown unchanged.
        if (it.phone.isEmpty()) {
            mobileText.text = getString(R.string.user_no_bind_phone)
            mobileClick.visibility = View.VISIBLE
        } else {
            // Hide the middle four digits of the phone number.
            mobileText.text = it.phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
            mobileClick.visibility = View.GONE
        }
        // The mobile row is disabled once a phone is bound, which stops its click listener from
        // firing, so the bind-phone flow is reached only while no phone is set.
        mobileText.isEnabled = it.phone.isEmpty()
        // The change-password row is shown only when a phone is bound, matching the texted-code
        // flow.
        requireView().findViewById<View>(R.id.user_info_change_pass).visibility = if (it.phone.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
