/*
 * Selectable tag chip of the book stacks filter, built entirely in code: create makes a bare
 * FrameLayout, and the constructor adds a styled TextView to it. bindKey sets the label and the
 * selected flag. The color and background selectors then turn that flag into the highlighted look.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.android.entity.vo.BookStacksKey;
import com.jalteria.yunyue.R;
import com.liaoinstan.springview.utils.DensityUtil;

public class StacksTagHolder extends BaseViewHolder {

    private TextView tagView;

    public StacksTagHolder(View itemView) {
        super(itemView);
        // The root must be a FrameLayout, since this cast throws for any other view; create
        // guarantees that.
        FrameLayout flRoot = (FrameLayout) itemView;
        tagView = new TextView(itemView.getContext());
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);  //文本大小
        tagView.setTextColor(ResourceHelper.getColorStateList(R.color.stacks_top_text_color_selector)); //  颜色选择器
        tagView.setBackgroundResource(R.drawable.stacks_top_text_bg_selector);
        // Shared horizontal spacing in pixels: it is the padding inside the chip, and half of it
        // is each side margin.
        int horizontal = DensityUtil.dp2px(10);
        tagView.setPadding(horizontal, 0, horizontal, 0);
        tagView.setGravity(Gravity.CENTER);
        // The minimum height keeps short labels at a uniform chip height.
        tagView.setMinHeight(DensityUtil.dp2px(24));    //控件高度
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division: if 10dp converts to 25 pixels, each side margin is 12.
        layoutParams.leftMargin = layoutParams.rightMargin = horizontal / 2;
        layoutParams.topMargin = layoutParams.bottomMargin = DensityUtil.dp2px(7);
        flRoot.addView(tagView, layoutParams);
    }

    public void bindKey(BookStacksKey key) {
        tagView.setText(key.label);
        // setSelected drives the state selectors set in the constructor, switching both the text
        // color and the background.
        tagView.setSelected(key.selected);
    }

    @Override
    public void bind(Object o) {
        bindKey((BookStacksKey) o);
    }

    @Override
    public boolean isSelectable() {
        // Returns true so that tag rows report themselves as selectable to the base class.
        return true;
    }

    public static StacksTagHolder create(Context context) {
        FrameLayout itemView = new FrameLayout(context);
        return new StacksTagHolder(itemView);
    }
}
