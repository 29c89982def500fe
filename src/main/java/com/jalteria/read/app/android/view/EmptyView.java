/*
 * Placeholder shown when there is no content, with an icon, a tip line and an optional clickable
 * link inflated into this view. Each setter returns the view so calls can be chained.
 */
package com.jalteria.read.app.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteria.yunyue.R;

public class EmptyView extends LinearLayout {

    private ImageView iconView;
    private TextView tipView;
    private TextView jumpOutView;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View inflate = inflate(context, R.layout.layout_empty, this);
        iconView = inflate.findViewById(R.id.iv_empty_tip);
        tipView = inflate.findViewById(R.id.tv_empty_tip);
        jumpOutView = inflate.findViewById(R.id.tv_jump_out);
    }

    public EmptyView setTipText(CharSequence text) {
        // Null or empty text sets the tip to GONE, which removes it from the layout instead of
        // leaving a blank gap.
        tipView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        tipView.setText(text);
        return this;
    }

    public EmptyView setJumpOut(CharSequence text, OnClickListener listener) {
        // The listener is attached even when empty text hides the link, so it takes effect once
        // later text makes the link visible.
        jumpOutView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        jumpOutView.setText(text);
        jumpOutView.setOnClickListener(listener);
        return this;
    }

    public EmptyView setIconResource(int resId) {
        iconView.setImageResource(resId);
        return this;
    }
}
