/*
 * Plus/minus stepper for a chapter count that shows the number followed by a unit suffix. The
 * current value lives only in that text, and each click parses it back. Clicks move the value
 * between 1 and maxValue, highlight the control and report the value to the ValueChangeListener.
 */
package com.jalteria.read.app.android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalteria.yunyue.R;

/**
 * Function: 加减控件
 */
public class SelectorView extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private TextView countView;
    private RelativeLayout plusLayout;
    private RelativeLayout minusLayout;
    private LinearLayout selectorRoot;
    private ValueChangeListener valueListener;
    /**
     * Starting value shown on inflation; maxValue is the upper bound for increase, and 1 is the
     * lower bound used by decrease.
     */
    private int initialValue = 2;
    private int maxValue = 10;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = inflate(context, R.layout.layout_selector, this);
        selectorRoot = rootView.findViewById(R.id.layout_selector_root);
        countView = rootView.findViewById(R.id.tv_count);
        plusLayout = rootView.findViewById(R.id.layout_plus);
        minusLayout = rootView.findViewById(R.id.layout_minus);
        plusLayout.setOnClickListener(this);
        minusLayout.setOnClickListener(this);
        showCount(initialValue);
    }

    private void showCount(int count) {
        countView.setText(String.valueOf(count));
        SpannableString span = new SpannableString(" 章");
        // Only the suffix gets the #333333 span; the digits keep the TextView's own color.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countView.append(span);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_minus:
                decrease();
                break;

            case R.id.layout_plus:
                increase();
                break;
        }
    }

    private void increase() {
        setSelected(true);
        String text = countView.getText().toString();
        // Parses the shown text back: dropping the last character removes the one-character unit
        // and trim removes the space, so a display of 5 plus the suffix becomes "5 " and then 5.
        String valueText = text.substring(0, text.length() - 1);
        int value = Integer.parseInt(valueText.trim());
        if (value < maxValue) {
            ++value;
            showCount(value);
        }
        // The listener fires even at the bound, where the value is unchanged; at 10 with maxValue
        // 10 it receives 10 again.
        if (valueListener != null) {
            valueListener.onValueChanged(value);
        }
    }

    private void decrease() {
        setSelected(true);
        String text = countView.getText().toString();
        String valueText = text.substring(0, text.length() - 1);
        int value = Integer.parseInt(valueText.trim());
        if (value > 1) {
            --value;
            showCount(value);
        }
        if (valueListener != null) {
            valueListener.onValueChanged(value);
        }
    }

    /**
     * Affects only later increases; a value already shown above the new limit stays until it is
     * decreased.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public void setSelected(boolean selected) {
        // Overridden to change only the background: true gives the orange item background and
        // false the normal one.
        if (selected) {
            selectorRoot.setBackgroundResource(R.drawable.bulk_buy_item_bg_orange);
        } else {
            selectorRoot.setBackgroundResource(R.drawable.bulk_buy_item_bg_normal);
        }
    }

    public void setValueListener(ValueChangeListener listener) {
        valueListener = listener;
    }
}
