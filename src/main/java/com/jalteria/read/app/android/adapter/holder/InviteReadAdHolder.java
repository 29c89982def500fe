/*
 * Advertisement row of the invite-to-read list: bindAd loads the ad image and shows the title and
 * view count. It also uses the row position so that the recommend header and spacer appear only on
 * the first row. bindAd needs that position, which bind(Object) does not carry.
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
import com.jalteria.read.app.android.entity.response.AdvertisingBean;
import com.jalteria.yunyue.R;

public class InviteReadAdHolder extends BaseViewHolder {

    private final ImageView adImage;
    private final TextView titleView;
    private final TextView viewCountView;

    private final LinearLayout recommendLayout;
    private final View placeholderView;

    public InviteReadAdHolder(View itemView) {
        super(itemView);
        // View.inflate with a null root drops the layout's own root width and height, so the row
        // sets full-width, wrap-height params itself.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        recommendLayout = (LinearLayout) itemView.findViewById(R.id.ll_recommend);

        adImage = (ImageView) itemView.findViewById(R.id.iv_ad);
        titleView = (TextView) itemView.findViewById(R.id.tv_ad_title);
        viewCountView = (TextView) itemView.findViewById(R.id.tv_view_count);

        placeholderView = itemView.findViewById(R.id.placeholder);
    }

    @SuppressLint("SetTextI18n")
    public void bindAd(AdvertisingBean ad, int position) {
        // Both branches set both views because rows are recycled. Without that, a row first bound
        // at position 0 and reused further down would keep showing the header.
        if (position == 0){
            recommendLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.VISIBLE);
        }else {
            recommendLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
        }

        // invitation_read_default_bg covers both the loading period and a failed load.
        GlideUtils.with(itemView)
                .load(ad.getImageUrl())
                .placeholder(R.mipmap.invitation_read_default_bg)
                .error(R.mipmap.invitation_read_default_bg)
                .into(adImage);
        titleView.setText(ad.getTitle());
        // Appends a suffix to the raw count, so 500 views display as "500+阅读".
        viewCountView.setText(ad.getView() + "+阅读");
    }

    public void bindAdPlain(AdvertisingBean ad) { }

    @Override
    public void bind(Object o) {
        bindAdPlain((AdvertisingBean) o);
    }

    public static InviteReadAdHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_invite_read_ad, null);
        return new InviteReadAdHolder(itemView);
    }
}
