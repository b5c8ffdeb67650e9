/*
 * Switches the download screen in and out of select mode from a checkbox. Checking shows the
 * selection bar. Unchecking hides it and clears select-all. In both cases the adapter's select
 * mode follows the new state.
 */
package app.ui.tabs.download

import android.view.View
import android.widget.CompoundButton
import com.norleren.comic.app.OnNavigationViewControl
import com.norleren.comic.app.fiery.page.downloadlog.DownLodActivity

internal class SelectModeListener(private val activity: DownLodActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, z: Boolean) {
        val fragment = activity.fragment
        if (z) {
            // A host implementing OnNavigationViewControl gets showLoading on entry and showError
            // on exit.
            if(fragment.requireActivity() is OnNavigationViewControl)
                (fragment.requireActivity() as OnNavigationViewControl).showLoading()
            fragment.selectGroup.visibility = View.VISIBLE
        } else {
            if(fragment.requireActivity() is OnNavigationViewControl)
                (fragment.requireActivity() as OnNavigationViewControl).showError()
            fragment.selectGroup.visibility = View.GONE
            fragment.selectAllCheckBox.isChecked = false
        }
        fragment.adapter.setSelectMode(z)
    }
}
