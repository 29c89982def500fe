/*
 * Article-style row of the invite-to-read screen: bindContent shows a CInvitationBookBean's title
 * and its update time as given. It renders the content as HTML and loads the bean's first image as
 * a poster, with a module default. bind(Object) casts and forwards to bindContent.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.bean.CInvitationBookBean;
import com.jalteria.yunyue.R;

public class InviteReadContentHolder extends BaseViewHolder {

    private final TextView titleView;
    private final TextView timeView;
    private final TextView contentView;
    private final ImageView posterView;

    public InviteReadContentHolder(View itemView) {
        super(itemView);
        // Inflating with a null root loses the layout's root size, so full width and wrapped
        // height are set here.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        posterView = (ImageView) itemView.findViewById(R.id.invitation_read_poster_iv);
    }

    public void bindContent(CInvitationBookBean bean) {
        titleView.setText(bean.getTitle());
        // The update time is shown exactly as the bean holds it; no date formatting happens here.
        timeView.setText(bean.getUpdateTime());
        // Html.fromHtml turns tags in the content into styled text, so markup such as bold or line
        // breaks shows as formatting rather than as literal tags.
        contentView.setText(Html.fromHtml(bean.getContent()));

        // Uses image1 as the poster; invitation_read_module_bg covers both loading and a failed
        // load.
        GlideUtils.with(itemView)
                .load(bean.getImage1())
                .placeholder(R.mipmap.invitation_read_module_bg)
                .error(R.mipmap.invitation_read_module_bg)
                .into(posterView);
    }

    @Override
    public void bind(Object o) {
        bindContent((CInvitationBookBean) o);
    }

    public static InviteReadContentHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_invite_read_content, null);
        return new InviteReadContentHolder(itemView);
    }
}
