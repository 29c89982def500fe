/*
 * Row of the bulk purchase rebate table: bindRebate shows a chapter count and a discount figure.
 * The figure is made by scaling the bean's rebate by ten and trimming the decimal text.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.response.RebateBean;
import com.jalteria.yunyue.R;

public class RebateHolder extends BaseViewHolder {

    private final TextView countView;
    private final TextView rebateView;

    public RebateHolder(View itemView) {
        super(itemView);
        countView = (TextView) itemView.findViewById(R.id.tv_buycount);
        rebateView = (TextView) itemView.findViewById(R.id.tv_rebate);
    }

    @SuppressLint("SetTextI18n")
    public void bindRebate(RebateBean rebate) {
        Log.e("dev",rebate.getRebate()+"折");
        // Wraps the chapter count in text, so a buy count of 50 gives "后50章".
        countView.setText("后" + rebate.getBuyCount() + "章");
        String string = String.valueOf(rebate.getRebate()*10.0F);
        // Only text with a dot after its first character is trimmed. Trailing zeros are removed
        // first and then a dangling dot, so "8.0" becomes "8." and then "8", while "8.5" stays as
        // it is.
        if (string.indexOf(".") > 0) {
            //去掉多余的0
            string = string.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            string = string.replaceAll("[.]$", "");
        }
        // Appends the discount suffix, giving for example "8.5折".
        rebateView.setText(string + "折");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object o) {
        bindRebate((RebateBean) o);
    }

    public static RebateHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_bulk_purchase_detail_rebate, null);
        return new RebateHolder(itemView);
    }
}
