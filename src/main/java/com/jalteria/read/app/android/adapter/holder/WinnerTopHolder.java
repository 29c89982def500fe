/*
 * Shows the header card of the winner page in one of two states, chosen by the bean's
 * hasQualification flag. bind casts the item to WinnerInfoBean, and showInfo swaps the card
 * background and shows exactly one of the two layouts. It sends the same tip and reward strings to
 * different views: two separate text views when qualified, otherwise one text view with tip and
 * reward joined by a newline.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.WinnerInfoBean;
import com.jalteria.yunyue.R;

public class WinnerTopHolder extends BaseViewHolder {
    private LinearLayout notWinningLayout;
    private LinearLayout winningLayout;

    private final TextView notWinningTipView;
    private final TextView winningTipView;
    private final TextView rewardView;

    public static WinnerTopHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_winner_top, null);
        return new WinnerTopHolder(itemView);
    }

    public WinnerTopHolder(View itemView) {
        super(itemView);
        // View.inflate with a null parent leaves the root without layout params. They are supplied
        // here so the card fills the parent's width and takes the height of its content.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notWinningLayout = itemView.findViewById(R.id.ll_not_winning);
        winningLayout = itemView.findViewById(R.id.ll_winning);
        notWinningTipView = itemView.findViewById(R.id.tv_not_winning_tip);
        winningTipView = itemView.findViewById(R.id.tv_winning_tip);
        rewardView = itemView.findViewById(R.id.tv_reward);
    }

    @Override
    public void bind(Object data) {
        WinnerInfoBean info = (WinnerInfoBean) data;
        showInfo(info);
    }

    @SuppressLint("SetTextI18n")
    public void showInfo(WinnerInfoBean info) {
        // Each branch sets the background and both layouts' visibility, so a recycled holder
        // switches fully between the two states.
        if (info.hasQualification) {
            itemView.setBackgroundResource(R.mipmap.ic_winning_bg);
            notWinningLayout.setVisibility(View.GONE);
            winningLayout.setVisibility(View.VISIBLE);
            winningTipView.setText(info.tip);
            rewardView.setText(info.reward);
        } else {
            itemView.setBackgroundResource(R.mipmap.ic_not_winning_bg);
            notWinningLayout.setVisibility(View.VISIBLE);
            winningLayout.setVisibility(View.GONE);
            // Tip and reward share one view here; for example, tip "a" and reward "b" display as
            // "a" on one line and "b" on the next.
            notWinningTipView.setText(info.tip + "\n" + info.reward);
        }
    }
}
