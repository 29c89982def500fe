/*
 * Title bar with a back button, a title, a right-hand text action, two right-hand icon buttons and
 * a split line, inflated into this RelativeLayout. It pads itself for the status bar on
 * construction and offers chainable setters that return the bar itself. Setters that supply the
 * title, right title or an icon button also make that view visible. The hide setters use
 * INVISIBLE, so a hidden element keeps its space and the layout does not shift.
 */
package com.jalteria.read.app.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.util.StatusBarFlagCache;
import com.jalteria.yunyue.R;

/**
 * Function: 控件
 */
public class NavigationBar extends RelativeLayout {

    private ImageView rightButton;
    private ImageView rightBesideButton;
    private TextView titleView;
    private ImageView backButton;
    private TextView rightTitleView;
    private View splitLine;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View rootView = inflate(context, R.layout.view_navigation_bar, this);
        backButton = rootView.findViewById(R.id.iv_back);
        rightButton = rootView.findViewById(R.id.iv_right);
        rightBesideButton = rootView.findViewById(R.id.iv_right_beside);
        titleView = rootView.findViewById(R.id.tv_title);
        rightTitleView = rootView.findViewById(R.id.tv_right_title);
        splitLine = rootView.findViewById(R.id.v_split);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the hosting Activity's onBackPressed; when the context is not
                // an Activity instance, for example a wrapper around one, the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });

        // Room for the status bar is made at first. setStatusBarPadding reapplies it with the flag
        // given.
        setBackgroundResource(R.color.white);
        StatusBarFlagCache.applyStatusBarPadding(this, true);
    }

    public NavigationBar setSplitHidden(boolean hide) {
        // Uses INVISIBLE rather than GONE, so the split line still takes up its height when
        // hidden.
        splitLine.setVisibility(hide ? INVISIBLE : VISIBLE);
        return this;
    }

    public NavigationBar setStatusBarPadding(boolean underStatusBar) {
        StatusBarFlagCache.applyStatusBarPadding(this, underStatusBar);
        return this;
    }

    public NavigationBar setBackIcon(Drawable drawable) {
        backButton.setImageDrawable(drawable);
        return this;
    }

    public NavigationBar setBackIcon(int resId) {
        // A resource id is resolved through ResourceHelper.getDrawable and then passed to the
        // Drawable overload, so both paths apply the image the same way.
        Drawable drawable = ResourceHelper.getDrawable(resId);
        return setBackIcon(drawable);
    }

    public NavigationBar setBackButtonHidden(boolean hide) {
        backButton.setVisibility(hide ? INVISIBLE : VISIBLE);
        return this;
    }

    public NavigationBar setTitle(CharSequence title) {
        titleView.setText(title);
        // Setting a title always reveals it, undoing an earlier setTitleHidden(true).
        return setTitleHidden(false);
    }

    public NavigationBar setTitleColor(int colorRes) {
        // Takes a color resource id and resolves it through ResourceHelper; setTitleColor2 takes
        // an already resolved color value instead.
        titleView.setTextColor(ResourceHelper.getColor(colorRes));
        return this;
    }

    public NavigationBar setTitleColor2(int optim) {
        titleView.setTextColor(optim);
        return this;
    }

    public NavigationBar setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
        return this;
    }

    public NavigationBar setTitleHidden(boolean hide) {
        titleView.setVisibility(hide ? INVISIBLE : VISIBLE);
        return this;
    }

    public NavigationBar setRightTitle(CharSequence text, OnClickListener listener) {
        rightTitleView.setText(text);
        rightTitleView.setOnClickListener(listener);
        return setRightTitleHidden(false);
    }

    public NavigationBar setRightTitleColor(int colorRes) {
        // Unlike setTitleColor, this takes a resolved color value and passes it straight to the
        // TextView; setRightTitleColor2 is the variant that resolves a resource id first.
        rightTitleView.setTextColor(colorRes);
        return this;
    }

    public NavigationBar setRightTitleColor2(int colorRes) {
        return setRightTitleColor(ResourceHelper.getColor(colorRes));
    }

    public NavigationBar setRightTitleHidden(boolean hide) {
        rightTitleView.setVisibility(hide ? INVISIBLE : VISIBLE);
        return this;
    }

    public NavigationBar setRightButton(Drawable drawable, OnClickListener listener) {
        rightButton.setImageDrawable(drawable);
        // The listener is replaced on every call, so passing null removes the click handler from
        // the icon.
        rightButton.setOnClickListener(listener);
        return setRightButtonHidden(false);
    }

    public NavigationBar setRightButton(int resId, OnClickListener listener) {
        Drawable drawable = ResourceHelper.getDrawable(resId);
        return setRightButton(drawable, listener);
    }

    public NavigationBar setRightButtonIcon(int resId) {
        // Changes only the image and keeps the current listener and visibility, unlike
        // setRightButton.
        rightButton.setImageResource(resId);
        return this;
    }
    public NavigationBar setRightButtonHidden(boolean hide) {
        rightButton.setVisibility(hide ? INVISIBLE : VISIBLE);
        return this;
    }

    public NavigationBar setRightBesideButton(Drawable drawable, OnClickListener listener) {
        rightBesideButton.setImageDrawable(drawable);
        rightBesideButton.setOnClickListener(listener);
        return setRightBesideHidden(false);
    }

    public NavigationBar setRightBesideButton(int resId, OnClickListener listener) {
        Drawable drawable = ResourceHelper.getDrawable(resId);
        return setRightBesideButton(drawable, listener);
    }

    public NavigationBar setRightBesideHidden(boolean hide) {
        rightBesideButton.setVisibility(hide ? INVISIBLE : VISIBLE);
        return this;
    }
}
