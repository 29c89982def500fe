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
    private TextView textView;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(0xff999999);
        textView.setText("下拉刷新");
        return textView;
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    @Override
    public void onLimitDes(View rootView, boolean overLimit) {
        textView.setText(overLimit ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnim() {
        textView.setText("正在刷新...");
    }

    @Override
    public void onFinishAnim() {
        textView.setText("下拉刷新");
    }
}
