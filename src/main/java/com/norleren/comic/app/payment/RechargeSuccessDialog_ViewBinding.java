/*
 * Fills the dialog's public view fields by id from a root view. Each lookup is required, and the
 * second constructor does all the work. unbind leaves the fields set.
 */
package com.norleren.comic.app.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class RechargeSuccessDialog_ViewBinding implements Unbinder {

    public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog target) {
        // This form searches the dialog window's decor view; the dialog itself binds against its
        // inflated content view instead.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog target, View source) {
        // A missing id throws at once, with a message that names the field it was meant for.
        target.mPositive = Utils.findRequiredView(source, R.id.dialog_recharge_button_positive, "field 'mPositive'");
        target.mRecommendGroup = Utils.findRequiredView(source, R.id.dialog_recommend_title_group, "field 'mRecommendGroup'");
        target.mDialogRechargeTitle = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_title, "field 'mDialogRechargeTitle'", TextView.class);
        target.mDialogRechargeDesc = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_desc, "field 'mDialogRechargeDesc'", TextView.class);
        target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
        target.mBookListView = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_list, "field 'mBookListView'", RecyclerView.class);
        target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.dialog_banner_cover, "field 'mBannerImageView'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the dialog keeps its view references after unbinding.
     */
    public void unbind() {
    }
}
