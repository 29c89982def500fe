/*
 * Stand-in for SpringView's DefaultFooter (com.liaoinstan.springview), which no registry serves:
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
 * A plain footer shown below the child while it is pulled up and while loading more: one line of text telling the user what the pull does.
 */
public class DefaultFooter implements SpringView.DragHander {

    private final Context context;
    private TextView textView;

    public DefaultFooter(Context context) {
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
        textView.setText("上拉加载更多");
        return textView;
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    @Override
    public void onLimitDes(View rootView, boolean overLimit) {
        textView.setText(overLimit ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public void onStartAnim() {
        textView.setText("正在加载...");
    }

    @Override
    public void onFinishAnim() {
        textView.setText("上拉加载更多");
    }
}
