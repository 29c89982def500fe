/*
 * Shows one VIP benefit row with a name, a description and an icon. bind casts the item to
 * VipRightEntity.DataBean, and showRight sets the two texts directly. The icon arrives as the
 * bean's rightIcon value, which ResourceHelper.getMipmapId turns into a mipmap resource id before
 * it is set on the ImageView.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.android.entity.list.VipRightEntity;
import com.jalteria.yunyue.R;

public class VipRightHolder extends BaseViewHolder {

    private TextView nameView;
    private ImageView iconView;
    private TextView descView;

    public static VipRightHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_vip_right, null);
        return new VipRightHolder(itemView);
    }

    public VipRightHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tv_name);
        descView = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bind(Object data) {
        VipRightEntity.DataBean dataBean = (VipRightEntity.DataBean) data;
        showRight(dataBean);
    }

    public void showRight(VipRightEntity.DataBean rightBean) {

        nameView.setText(rightBean.name);
        descView.setText(rightBean.desc);
        // The lookup runs on every bind, so the image always follows the bean currently bound.
        int mipmapId = ResourceHelper.getMipmapId(rightBean.rightIcon);
        iconView.setImageResource(mipmapId);
    }
}
