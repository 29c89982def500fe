/*
 * Row of the invited-friends list showing a friend's nickname and registration time as plain
 * strings. Row striping is kept apart from binding: setRowBackground takes the position and has to
 * be called alongside bind for the stripes to follow the list.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.response.InvitedFriendBean;
import com.jalteria.yunyue.R;

/**
 * 已邀好友
 */
public class InvitedFriendHolder extends BaseViewHolder {

    private final TextView nameView;
    private final TextView regTimeView;

    public InvitedFriendHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        regTimeView = (TextView) itemView.findViewById(R.id.tv_reg_time);
    }

    public void bindInvite(InvitedFriendBean bean){
        nameView.setText(bean.getNickname());
        // The registration time is displayed as the bean's string, unformatted.
        regTimeView.setText(bean.getReg_time());
    }

    @Override
    public void bind(Object o) {
        bindInvite((InvitedFriendBean) o);
    }

    public static InvitedFriendHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_invitation_list, null);
        return new InvitedFriendHolder(itemView);
    }

    /**
     * Stripes rows by parity: positions 0, 2 and 4 get #fafafa, and odd positions get white. Both
     * branches set a color, so a recycled row never keeps its previous stripe.
     */
    public void setRowBackground(int pos){
        if (pos % 2 == 0){
            itemView.setBackgroundColor(Color.parseColor("#fafafa"));
        }else{
            itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

}
