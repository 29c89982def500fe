/*
 * Binds one book in the subscription record list. create inflates item_subscribe_record, and the
 * constructor sets full-width params and caches the cover and text views. bindRecord fills title,
 * time and cover from a SubscribeRecordBean.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.response.SubscribeRecordBean;
import com.jalteria.yunyue.R;

public class SubscribeRecordViewHolder extends BaseViewHolder {

    private final ImageView coverImage;
    private final TextView titleText;
    private final TextView subscribeTimeText;


    @Override
    public void bind(Object item) {
        bindRecord((SubscribeRecordBean) item);
    }

    public SubscribeRecordViewHolder(View itemView) {
        super(itemView);
        // The row is inflated without a parent, so it has no layout params of its own. These make
        // it span the list's width and wrap its height.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        coverImage = itemView.findViewById(R.id.iv_cover);
        titleText = itemView.findViewById(R.id.tv_book_name);
        subscribeTimeText = itemView.findViewById(R.id.tv_subscribe_time);
    }

    public static SubscribeRecordViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_subscribe_record, null);
        return new SubscribeRecordViewHolder(itemView);
    }

    /**
     * The text is set before the cover load starts, so title and time appear while the image is
     * still loading.
     */
    public void bindRecord(SubscribeRecordBean bean) {
        titleText.setText(bean.getTitle());
        subscribeTimeText.setText(bean.getAddtime());
        // The cover shows book_default_cover_bg while loading and if the load fails.
        GlideUtils.with(context).load(bean.getImageUrl()).placeholder(R.mipmap.book_default_cover_bg)
                .error(R.mipmap.book_default_cover_bg).into(coverImage);
    }
}
