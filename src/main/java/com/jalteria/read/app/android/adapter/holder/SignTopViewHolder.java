/*
 * Binds the header of the sign-in page. The constructor caches the text and progress views, places
 * the 7-day reward block at a computed screen offset, and wires taps. The full-sign award area
 * posts FullSignAwardEvent, while the 7-day and 15-day blocks toast the matching reward text from
 * the bound SignPageInfoBean. bind casts the item and calls bindSignInfo, which stores the bean in
 * signInfo for those listeners and fills balance, patch cards, day counts, progress and sign
 * status.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.SignPageInfoBean;
import com.jalteria.read.app.android.entity.event.FullSignAwardEvent;
import com.jalteria.read.app.util.Screen;
import com.jalteria.read.app.util.ToastUtil;
import com.jalteria.yunyue.R;

public class SignTopViewHolder extends BaseViewHolder {

    /**
     * Null until the first bindSignInfo call; the 7-day and 15-day listeners return early while it
     * is null.
     */
    SignPageInfoBean signInfo;

    private final TextView currencyText;
    private final TextView retroactiveCardText;
    private final ProgressBar progressBar;
    private final TextView signStatusText;
    private final TextView signDaysText;
    private final TextView lastDayText;


    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object item) {
        bindSignInfo((SignPageInfoBean) item);
    }

    public SignTopViewHolder(View itemView) {
        super(itemView);
        currencyText = itemView.findViewById(R.id.tv_book_currency);
        retroactiveCardText = itemView.findViewById(R.id.tv_retroactive_card);
        progressBar = itemView.findViewById(R.id.progressBar);
        signStatusText = itemView.findViewById(R.id.tv_sign_status);
        signDaysText = itemView.findViewById(R.id.tv_sign_days);
        lastDayText = itemView.findViewById(R.id.tv_last_day);
        itemView.findViewById(R.id.ll_full_sign_award).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullSignAwardEvent.post();
            }
        });
        // 设置7天奖励布局位置
        LinearLayout ll_7_days = itemView.findViewById(R.id.ll_7_days);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        int screenWidth = Screen.getScreenWidth();
        // Measuring with UNSPECIFIED specs gives the block's natural width before any layout pass,
        // and the margin below needs that width.
        ll_7_days.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredWidth = ll_7_days.getMeasuredWidth();
        // Centers the block on the point a quarter of the way across the screen. A 1080 px screen
        // and a 200 px block give 270 - 100 = 170 px. The new params carry only this margin and
        // replace the ones from inflation.
        int leftMargin = (screenWidth / 4) - (measuredWidth / 2);
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        ll_7_days.setLayoutParams(layoutParams);
        ll_7_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo == null)
                    return;
                ToastUtil.showShortUncached(signInfo.reward7);
            }
        });
        // 设置15天布局点击事件
        itemView.findViewById(R.id.ll_15_days).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo == null)
                    return;
                ToastUtil.showShortUncached(signInfo.reward15);
            }
        });
    }

    public static SignTopViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_sign_top, null);
        return new SignTopViewHolder(itemView);
    }

    /**
     * 初始化签到信息
     */
    @SuppressLint("SetTextI18n")
    public void bindSignInfo(SignPageInfoBean signInfo) {

        this.signInfo = signInfo;
        //设置小说币
        currencyText.setText(TextUtils.isEmpty(signInfo.balance) ? "0" : signInfo.balance);
        //设置补签卡
        retroactiveCardText.setText(signInfo.patchCard);
        //签到天数
        signDaysText.setText(signInfo.signDaysTotal);
        //最大签到天数
        lastDayText.setText(signInfo.signData.get(signInfo.signData.size() - 1).day + "天");
        //设置进度条进度
        progressBar.setMax(signInfo.signData.size());
        // The bar runs from 0 to the number of signData entries. signDaysTotal must parse as an
        // integer, or NumberFormatException is thrown. With 30 entries and "12", the bar shows 12
        // of 30.
        progressBar.setProgress(Integer.parseInt(signInfo.signDaysTotal));
        //设置签到状态
        if (!TextUtils.isEmpty(signInfo.isSigned) && signInfo.isSigned.equals("1")) {
            signStatusText.setText("已签到");
        } else {
            signStatusText.setText("签到");
        }
    }
}
