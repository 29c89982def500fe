/*
 * Binds one row of the "my" menu list. create inflates the row layout and the constructor caches
 * its views, then bind casts the list item to MenuMyBean and hands it to bindMenu. bindMenu sets
 * the divider, name and icon from the bean. It then reads the static UserSession to pick which
 * extra view, if any, the row shows: the validity text, the invite-code block or the binding text.
 * The choice depends on which of the three id fields the bean's menu id equals.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.account.UserSession;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.android.entity.bean.MenuMyBean;
import com.jalteria.yunyue.R;

public class MyMenuViewHolder extends BaseViewHolder {


    /**
     * These are compared with bean.getMenuId() through equals on the constant, so a null menu id
     * matches none of them and the row falls to the branch that hides all extra views.
     */
    private final String validityMenuId = "0002";
    private final String inviteMenuId = "0007";
    private final String bindingMenuId = "0008";

    private final TextView nameText;
    private final TextView validityText;
    private final TextView inviteCodeText;
    private final TextView bindingText;
    private final ImageView iconImage;
    private final LinearLayout inviteCodeLayout;
    private final View dividerLine;

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object item) {
        bindMenu((MenuMyBean) item);
    }


    public MyMenuViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.tv_name);
        this.validityText = itemView.findViewById(R.id.tv_validity);
        this.inviteCodeText = itemView.findViewById(R.id.tv_invite_code);
        this.bindingText = itemView.findViewById(R.id.tv_binding);
        this.iconImage = itemView.findViewById(R.id.iv_icon);
        this.inviteCodeLayout = itemView.findViewById(R.id.ll_invite_code);
        this.dividerLine = itemView.findViewById(R.id.divider_line);
    }

    public static MyMenuViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_my_list_menu, null);
        return new MyMenuViewHolder(itemView);
    }


    @SuppressLint("SetTextI18n")
    public void bindMenu(MenuMyBean bean){
        if(bean.getNeedDivider()){
            dividerLine.setVisibility(View.VISIBLE);
        }else {
            dividerLine.setVisibility(View.GONE);
        }
        nameText.setText(bean.getName());
        // ResourceHelper turns the bean's image path value into a mipmap resource id for the icon.
        int resId = ResourceHelper.getMipmapId(bean.getIamgeLPath());
        iconImage.setImageResource(resId);
        // Every branch below sets the visibility of all three extra views. Holders are reused
        // across rows, so a view left visible by an earlier row would otherwise stay on screen.
        if (UserSession.isLoggedIn()) {
            if (validityMenuId.equals(bean.getMenuId())) {
                validityText.setVisibility(View.VISIBLE);
                inviteCodeLayout.setVisibility(View.GONE);
                bindingText.setVisibility(View.GONE);
                // A logged-in user without VIP keeps the validity view visible but with its text
                // cleared, so an earlier row's date is not left behind.
                if (UserSession.isVip()) {
                    validityText.setText("有效期至 " + UserSession.getVipEndTime());
                } else
                    validityText.setText("");
            } else if (inviteMenuId.equals(bean.getMenuId())) {
                validityText.setVisibility(View.GONE);
                bindingText.setVisibility(View.GONE);
                // The invite block appears only when the session holds a non-empty invite code;
                // null or "" hides it.
                if (UserSession.getInviteCode() == null || UserSession.getInviteCode().isEmpty()) {
                    inviteCodeLayout.setVisibility(View.GONE);
                } else {
                    inviteCodeLayout.setVisibility(View.VISIBLE);
                    inviteCodeText.setText(UserSession.getInviteCode());
                }
            } else if (bindingMenuId.equals(bean.getMenuId())) {
                validityText.setVisibility(View.GONE);
                inviteCodeLayout.setVisibility(View.GONE);
                bindingText.setVisibility(View.VISIBLE);
                // An inviter code that is empty, null or exactly "0" counts as not bound and shows
                // the prompt text. For example "0" gives the prompt, while any other value such as
                // "AB12" is shown as is.
                if (TextUtils.isEmpty(UserSession.getMyInviterCode()) || "0".equals(UserSession.getMyInviterCode())) {
                    bindingText.setText("绑定领福利");
                } else {
                    bindingText.setText(UserSession.getMyInviterCode());
                }
            } else {
                validityText.setVisibility(View.GONE);
                inviteCodeLayout.setVisibility(View.GONE);
                bindingText.setVisibility(View.GONE);
            }
        } else {
            validityText.setVisibility(View.GONE);
            inviteCodeLayout.setVisibility(View.GONE);
            bindingText.setVisibility(View.GONE);
        }
    }
}
