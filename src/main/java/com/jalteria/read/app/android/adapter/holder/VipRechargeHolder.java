/*
 * Shows one VIP recharge option as a full-width row with the price, the currency amount and the
 * bonus info in parentheses. bind casts the item to RechargeBean, and showRecharge builds the
 * three strings by concatenation. For example, money 30, currency 3000 and info "x" give "30元",
 * "3000书币" and "(x)". highlight is separate from bind and adds the selected styling to the same
 * row.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.RechargeBean;
import com.jalteria.yunyue.R;

public class VipRechargeHolder extends BaseViewHolder {

    private TextView moneyView;
    private TextView currencyView;
    private TextView moneyGiveView;
    private RelativeLayout itemLayout;
    private View lineView;
    private TextView recommendView;

    public static VipRechargeHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_vip_recharge_dialog, null);
        return new VipRechargeHolder(itemView);
    }

    public VipRechargeHolder(View itemView) {
        super(itemView);
        // View.inflate with a null parent leaves the root without layout params. They are supplied
        // here so the row spans the full width of its LinearLayout parent and takes the height of
        // its content.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        moneyView = itemView.findViewById(R.id.tv_money);
        currencyView = itemView.findViewById(R.id.tv_currency);
        moneyGiveView = itemView.findViewById(R.id.tv_money_give);
        itemLayout = itemView.findViewById(R.id.ll_item);
        lineView = itemView.findViewById(R.id.line);
        recommendView = itemView.findViewById(R.id.tv_tuijian);
    }

    @Override
    public void bind(Object data) {
        RechargeBean rechargeBean = (RechargeBean) data;
        showRecharge(rechargeBean);
    }

    public void showRecharge(RechargeBean rechargeBean) {
        moneyView.setText(rechargeBean.money + "元");
        currencyView.setText(rechargeBean.currency + "书币");
        moneyGiveView.setText("(" + rechargeBean.info + ")");
    }

    /**
     * Changes only the item background, the bonus text color and the divider color, and reveals
     * recommendView; the texts set by showRecharge stay as they are.
     */
    public void highlight() {
        itemLayout.setBackgroundResource(R.drawable.vip_set_bg_selected);
        moneyGiveView.setTextColor(Color.parseColor("#d59d68"));
        lineView.setBackgroundColor(Color.parseColor("#f8e4d2"));
        recommendView.setVisibility(View.VISIBLE);
    }
}
