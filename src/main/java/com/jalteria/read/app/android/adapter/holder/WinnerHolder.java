/*
 * Holds one row of a winner list. showWinner takes the row position as well as the winner. It
 * stripes rows by position parity, white for even and colorLineGray for odd, so position 3 gives
 * gray. It then writes the display and location texts and marks both views selected when isSelf is
 * true, so any state-dependent styling on them reacts. bind casts the item to
 * WinnerInfoBean.Winner and passes it to showPlaceholder.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.android.entity.bean.WinnerInfoBean;
import com.jalteria.yunyue.R;

public class WinnerHolder extends BaseViewHolder {

    private final RelativeLayout itemLayout;
    private final TextView displayView;
    private final TextView locationView;

    public static WinnerHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_winner, null);
        return new WinnerHolder(itemView);
    }

    public WinnerHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.rl_item);
        displayView = itemView.findViewById(R.id.tv_display);
        locationView = itemView.findViewById(R.id.tv_location);
    }

    @Override
    public void bind(Object data) {
        WinnerInfoBean.Winner winner = (WinnerInfoBean.Winner) data;
        showPlaceholder(winner);
    }

    public void showWinner(WinnerInfoBean.Winner winner, int position) {
        if (position % 2 == 0) {
            itemLayout.setBackgroundColor(ResourceHelper.getColor(R.color.white));
        } else {
            itemLayout.setBackgroundColor(ResourceHelper.getColor(R.color.colorLineGray));
        }
        displayView.setText(winner.display);
        locationView.setText(winner.location);

        // Both views are set on every call, true or false, so a recycled row drops the previous
        // winner's selected state.
        displayView.setSelected(winner.isSelf);
        locationView.setSelected(winner.isSelf);
    }

    public void showPlaceholder(WinnerInfoBean.Winner winner) {

    }
}
