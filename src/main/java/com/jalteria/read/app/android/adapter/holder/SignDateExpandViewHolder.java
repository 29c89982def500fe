/*
 * Row that toggles the sign-in date list between folded and unfolded. It holds no data: bind
 * ignores its item, and the caller drives its look through setExpanded. Taps become bus events:
 * the winners text posts WinnerListEvent, and a tap anywhere else on the row posts
 * ShowAllSignDateEvent.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.event.ShowAllSignDateEvent;
import com.jalteria.read.app.android.entity.event.WinnerListEvent;
import com.jalteria.yunyue.R;

public class SignDateExpandViewHolder extends BaseViewHolder {

    private final TextView winnersListText;
    private final ImageView spreadImage;


    @Override
    public void bind(Object item) {
    }


    public SignDateExpandViewHolder(View itemView) {
        super(itemView);
        winnersListText = itemView.findViewById(R.id.tv_winners_list);
        spreadImage = itemView.findViewById(R.id.iv_spread);
        // The winners text has its own click listener, so a tap on it is consumed there and does
        // not also reach the row listener below.
        winnersListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinnerListEvent.post();
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAllSignDateEvent.post();
            }
        });
    }

    public static SignDateExpandViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_sign_date_expand, null);
        return new SignDateExpandViewHolder(itemView);
    }

    /**
     * 设置布局展开
     */
    public void setExpanded(boolean isExpand) {
        // Expanded shows the winners link with the top-corner image. Folded removes the link with
        // GONE and swaps in the bottom-corner image.
        if (isExpand) {
            winnersListText.setVisibility(View.VISIBLE);
            spreadImage.setImageResource(R.mipmap.corner_top_bg);
        } else {
            winnersListText.setVisibility(View.GONE);
            spreadImage.setImageResource(R.mipmap.corner_bottom_bg);
        }
    }
}
