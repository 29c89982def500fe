/*
 * One cell of the home menu grid: bindMenu shows a HomeMenu's icon and label, or hides the whole
 * cell when given null. A tap posts a BMenuClickEvent with the stored menu. The icon comes from
 * the menu's image URL when it has one, and otherwise from the b_xinshu_bg default.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.event.BMenuClickEvent;
import com.jalteria.read.app.android.entity.vo.HomeMenu;
import com.jalteria.yunyue.R;

public class HomeMenuHolder extends BaseViewHolder {
    private ImageView iconView;
    private TextView labelView;
    /**
     * Set only by non-null binds, and read by the click listener.
     */
    HomeMenu menu;

    private HomeMenuHolder(View itemView) {
        super(itemView);
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_menu);
        this.labelView = (TextView) itemView.findViewById(R.id.tv_menu);
        // 添加监听
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu == null) {
                    return;
                }
                BMenuClickEvent.post(menu);
            }
        });
    }

    public void bindMenu(HomeMenu menu) {
        // A null menu hides the cell. The menu field keeps its earlier value, but a GONE view
        // receives no taps, so that value is never posted.
        if (menu == null) {
            this.itemView.setVisibility(View.GONE);
            return;
        }
        this.menu = menu;
        // Visibility is reset on every non-null bind because a recycled cell may have been hidden
        // by an earlier null bind.
        this.itemView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(menu.getImageUrl())) {
            GlideUtils.with(this.itemView).load(menu.getImageUrl()).placeholder(R.mipmap.b_xinshu_bg).error(R.mipmap.b_xinshu_bg).into(this.iconView);
        } else {
            // The request is cleared first so that a load started by an earlier bind of this
            // recycled cell cannot later replace the default image set below.
            GlideUtils.with(this.itemView).clear(this.iconView);
            this.iconView.setImageResource(R.mipmap.b_xinshu_bg);
        }
        this.labelView.setText(menu.getLabelname());
    }

    @Override
    public void bind(Object o) {
        bindMenu((HomeMenu) o);
    }

    public static HomeMenuHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_book_store_menu, null);
        return new HomeMenuHolder(itemView);
    }
}
