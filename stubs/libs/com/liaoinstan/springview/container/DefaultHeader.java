/*
 * Stand-in for SpringView's DefaultHeader (com.liaoinstan.springview), which no registry serves:
 * only the members this app calls.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.utils.DensityUtil;
import com.liaoinstan.springview.widget.SpringView;

/**
 * A plain header shown above the child while it is pulled down and while refreshing: one line of text telling the user what the pull does.
 */
public class DefaultHeader implements SpringView.DragHander {

    private final Context context;
    private final String pullText;
    private final String releaseText;
    private final String busyText;
    private TextView textView;

    public DefaultHeader(Context context) {
        this(context, "下拉刷新", "松开刷新", "正在刷新...");
    }

    DefaultHeader(Context context, String pullText, String releaseText, String busyText) {
        this.context = context;
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.busyText = busyText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(0xff999999);
        textView.setText(pullText);
        return textView;
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    @Override
    public void onLimitDes(View rootView, boolean overLimit) {
        textView.setText(overLimit ? releaseText : pullText);
    }

    @Override
    public void onStartAnim() {
        textView.setText(busyText);
    }

    @Override
    public void onFinishAnim() {
        textView.setText(pullText);
    }
}
