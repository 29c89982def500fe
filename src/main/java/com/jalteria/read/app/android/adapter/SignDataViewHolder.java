/*
 * Shows one day cell of a sign-in calendar from a SignPageInfoBean.SignData, choosing background,
 * icon or text from the day's state string, and turns taps into events. bind casts the generic
 * data and defers to bindSignData, which both styles the cell and installs a fresh click listener
 * on every bind, so a recycled holder acts on its latest data. Taps post SignInEvent or
 * FullSignAwardEvent instead of calling back into an adapter.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.android.entity.bean.SignPageInfoBean;
import com.jalteria.read.app.android.entity.event.FullSignAwardEvent;
import com.jalteria.read.app.android.entity.event.SignInEvent;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.yunyue.R;

/**
 * 签到日历的日期项
 */
public class SignDataViewHolder extends BaseViewHolder {

    private final TextView textView;
    private final ImageView iconView;
    private final RelativeLayout itemLayout;

    /**
     * Inflates item_sign_data with a null parent and wraps it; SignPageAdapter uses this for view
     * type 1.
     */
    public static SignDataViewHolder from(Context context) {
        View view = View.inflate(context, R.layout.item_sign_data, null);
        return new SignDataViewHolder(view);
    }

    /**
     * Looks up the three child views once, so each bind only sets their properties.
     */
    public SignDataViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_text);
        iconView = itemView.findViewById(R.id.iv_icon);
        itemLayout = itemView.findViewById(R.id.rl_item);
    }

    @Override
    public void bind(Object data) {
        bindSignData((SignPageInfoBean.SignData) data);
    }

    /**
     * data.state must not be null, since a Java switch on a null String throws
     * NullPointerException.
     */
    public void bindSignData(final SignPageInfoBean.SignData data) {
        // States 1, 3 and 5 show an icon and hide the text, while 4 and every other value show
        // text; each branch sets both visibilities to undo what a recycled cell last showed.
        switch (data.state) {
            case "1"://已签到
                itemLayout.setBackgroundResource(R.drawable.sign_data_gray_bg);
                iconView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                iconView.setImageResource(R.mipmap.ic_signed);
                break;
            case "3"://补签
                itemLayout.setBackgroundResource(R.drawable.sign_data_gray_bg);
                iconView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                iconView.setImageResource(R.mipmap.ic_signed_patch);
                break;
            case "4"://可补签
                itemLayout.setBackgroundResource(R.drawable.sign_data_orange_bg);
                iconView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(ResourceHelper.getColor(R.color.text_color_orange));
                textView.setText("补");
                break;
            case "5"://全勤奖励
                itemLayout.setBackgroundResource(R.drawable.sign_data_gray_bg);
                iconView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                iconView.setImageResource(R.mipmap.ic_gift_small);
                break;
            // Any other state, including "2", shows data.day in black on the gray background.
            default:
                itemLayout.setBackgroundResource(R.drawable.sign_data_gray_bg);
                itemLayout.setBackgroundResource(R.drawable.sign_data_gray_bg);
                iconView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(ResourceHelper.getColor(R.color.text_color_black));
                textView.setText(data.day);
                break;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only states 2, 4 and 5 react to taps: SignInEvent gets "0" for state 2 and "1"
                // for state 4, and other states do nothing.
                switch (data.state) {
                    case "2":
                        SignInEvent.post(data.day,"0");
                        break;
                    case "4":
                        SignInEvent.post(data.day,"1");
                        break;
                    case "5":
                        FullSignAwardEvent.post();
                        break;
                }
            }
        });
    }
}
