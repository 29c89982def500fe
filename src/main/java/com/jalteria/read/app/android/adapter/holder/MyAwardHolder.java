/*
 * Row of the user's prize list: bindPrize loads the prize image and shows its name and state text
 * straight from the PrizeBean's fields. bind(Object) casts to PrizeBean and forwards.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.bean.PrizeBean;
import com.jalteria.yunyue.R;

public class MyAwardHolder extends BaseViewHolder {

    private final ImageView imageView;
    private final TextView nameView;
    private final TextView stateView;

    public MyAwardHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_award_image);
        nameView = (TextView) itemView.findViewById(R.id.tv_award_name);
        stateView = (TextView) itemView.findViewById(R.id.tv_award_state);
    }

    public void bindPrize(PrizeBean prize) {
        // ic_award_gold_bean shows while the image loads and when it fails, so a prize without a
        // usable image still shows an icon.
        GlideUtils.with(itemView)
                .load(prize.image)
                .placeholder(R.mipmap.ic_award_gold_bean)
                .error(R.mipmap.ic_award_gold_bean)
                .into(imageView);
        nameView.setText(prize.name);
        // The state is shown as ready-made text from the bean; this holder does no state mapping
        // of its own.
        stateView.setText(prize.stateText);
    }

    @Override
    public void bind(Object o) {
        bindPrize((PrizeBean) o);
    }

    public static MyAwardHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_my_award, null);
        return new MyAwardHolder(itemView);
    }
}
