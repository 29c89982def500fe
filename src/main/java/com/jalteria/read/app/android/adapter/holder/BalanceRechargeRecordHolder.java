/*
 * Displays one balance recharge record as a list row. The static create inflates the row layout
 * and hands it to the constructor, which looks up the three text views once. bind then casts the
 * adapter item to BalanceRecordBean, and showRecord copies its info, time and desc into those
 * views.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.response.BalanceRecordBean;
import com.jalteria.yunyue.R;

/**
 * 充值记录
 */
public class BalanceRechargeRecordHolder extends BaseViewHolder {

    private TextView rechargeNumView;
    private TextView timeView;
    private TextView descView;

    public static BalanceRechargeRecordHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_balance_recharge_record, null);
        return new BalanceRechargeRecordHolder(itemView);
    }

    public BalanceRechargeRecordHolder(View itemView) {
        super(itemView);
        rechargeNumView = itemView.findViewById(R.id.tv_recharge_num);
        timeView = itemView.findViewById(R.id.tv_time);
        descView = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bind(Object data) {
        // A non-BalanceRecordBean item throws ClassCastException here, so the adapter must pair
        // this holder only with that bean type.
        BalanceRecordBean balanceRecordBean = (BalanceRecordBean) data;
        showRecord(balanceRecordBean);
    }

    public void showRecord(BalanceRecordBean recordBean) {
        rechargeNumView.setText(recordBean.getInfo());
        timeView.setText(recordBean.getTime());
        descView.setText(recordBean.getDesc());
    }
}
