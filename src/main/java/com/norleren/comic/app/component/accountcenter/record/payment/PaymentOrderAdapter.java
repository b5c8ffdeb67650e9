/*
 * Renders each PurchaseDetail into an item_payment_log row: product name, coins prefixed with "+",
 * a price built from currency code and fee, the formatted time, and a remark shown only for a
 * nonzero premium.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import android.text.TextUtils;

import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;

import app.model.PurchaseDetail;

import java.util.ArrayList;
import java.util.Locale;

public class PaymentOrderAdapter extends BaseQuickAdapter<PurchaseDetail, BaseViewHolder> {
    public PaymentOrderAdapter() {
        super(R.layout.item_payment_log, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, PurchaseDetail item) {
        String strPreSale = String.valueOf(item.orderPremium);
        // A premium of 0 yields an empty remark; for 5 the string "5" is inserted into
        // payment_remark.
        boolean isEmpty = TextUtils.isEmpty(strPreSale) || Integer.parseInt(strPreSale) == 0;
        String moneyCode = item.currencyCode;
        float price = item.orderFee;
        String showPrice = "";
        // USD and CNY get symbol prefixes and other codes come first with a space, so a fee of
        // 4.99 in EUR gives "EUR 4.99". A null currencyCode throws here.
        if (moneyCode.equals("USD"))
            showPrice = String.format(Locale.getDefault(), "US$%s", price);
        else if (moneyCode.equals("CNY"))
            showPrice = String.format(Locale.getDefault(), "CN¥%s", price);
        else
            showPrice = String.format(Locale.getDefault(), "%s %s", moneyCode, price);
        helper.setText(R.id.item_payment_title, item.productName)
                .setText(R.id.item_payment_coin, "+" + item.orderCoin)
                .setText(R.id.item_payment_cny, showPrice)
                .setText(R.id.item_payment_time, ToastUtils.formatDatetime(item.orderModify * 1000L))
                .setText(R.id.item_payment_remark, isEmpty ? "" :
                        String.format(helper.itemView.getContext().getString(R.string.payment_remark), strPreSale));
    }
}
