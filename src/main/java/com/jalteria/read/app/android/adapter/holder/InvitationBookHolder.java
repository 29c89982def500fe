/*
 * Row for one book in the invitation share list: bindBook loads the cover and shows the title. It
 * also shows a commission line built from the commission rate and a line joining the share and
 * read counts. The row sets no click handling of its own.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.bean.CInvitationBookBean;
import com.jalteria.yunyue.R;

public class InvitationBookHolder extends BaseViewHolder {

    private ImageView coverView;
    private TextView titleView;
    private TextView commissionView;
    private TextView shareReadView;

    public InvitationBookHolder(View itemView) {
        super(itemView);
        coverView = (ImageView) itemView.findViewById(R.id.mlmi_icon_left_iv);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        commissionView = (TextView) itemView.findViewById(R.id.share_commission_tv);
        shareReadView = (TextView) itemView.findViewById(R.id.share_read_num_tv);
    }

    @SuppressLint("SetTextI18n")
    public void bindBook(CInvitationBookBean data) {
        // book_default_cover_bg shows while the cover loads and stays in place when loading fails.
        GlideUtils.with(itemView)
                .load(data.getImageUrl())
                .placeholder(R.mipmap.book_default_cover_bg)
                .error(R.mipmap.book_default_cover_bg)
                .into(coverView);
        titleView.setText(data.getTitle());
        // Builds the commission text around the rate, so a rate of 10 reads "分享可得10%佣金提成".
        commissionView.setText("分享可得" + data.getCommissionRate() + "%佣金提成");
        // Joins the two counts with a bar, so 3 shares and 120 views give "3分享 | 120阅读".
        shareReadView.setText(data.getSharenum() + "分享 | " + data.getView() + "阅读");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object o) {
        // Requires a CInvitationBookBean; other types fail with ClassCastException.
        bindBook((CInvitationBookBean) o);
    }

    public static InvitationBookHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.ctab_list_item, null);
        return new InvitationBookHolder(itemView);
    }

}
