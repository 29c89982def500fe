/*
 * Row for the lottery block of the sign-in page. The constructor caches the views and wires four
 * taps to bus events: the share button and the explain text both post ShareClickEvent, the rules
 * text posts LotteryRulesEvent, and the award text posts AwardEvent. bindLottery fills the explain
 * line, the remaining-chances line and the LotteryView wheel from a count string and a list of
 * LotteryData.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.android.entity.bean.SignPageInfoBean;
import com.jalteria.read.app.android.entity.event.AwardEvent;
import com.jalteria.read.app.android.entity.event.LotteryRulesEvent;
import com.jalteria.read.app.android.entity.event.ShareClickEvent;
import com.jalteria.read.app.android.widget.LotteryView;
import com.jalteria.yunyue.R;

import java.util.ArrayList;

public class SignLotteryViewHolder extends BaseViewHolder {

    private final TextView awardText;
    private final TextView explainText;
    private final TextView chanceText;
    private final TextView rulesText;
    private final LotteryView lotteryView;


    @Override
    public void bind(Object item) {
        // The item is cast to a raw ArrayList, so its element type is not checked at this point.
        bindLotteryItems((ArrayList) item);
    }

    public SignLotteryViewHolder(View itemView) {
        super(itemView);
        explainText = itemView.findViewById(R.id.tv_explain);
        chanceText = itemView.findViewById(R.id.tv_lottery_chance);
        rulesText = itemView.findViewById(R.id.tv_lottery_rules);
        awardText = itemView.findViewById(R.id.tv_award);
        lotteryView = itemView.findViewById(R.id.lotteryview);
        // tv_share is looked up once here and not kept as a field, since only its click is needed.
        itemView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareClickEvent.post();
            }
        });
        explainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareClickEvent.post();
            }
        });
        rulesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotteryRulesEvent.post();
            }
        });
        awardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AwardEvent.post();
            }
        });
    }

    public static SignLotteryViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_sign_lottery, null);
        return new SignLotteryViewHolder(itemView);
    }

    /**
     * 绑定抽奖数据
     */
    public void bindLottery(String score, ArrayList<SignPageInfoBean.LotteryData> list) {

        //设置解释
        explainText.setText("签到获得小说币太慢？");
        // setText first resets the line, then the orange "分享" span and the rest are appended.
        // Calling bindLottery again therefore rebuilds the line instead of adding to it.
        SpannableString shareTextSpan = new SpannableString("分享");
        shareTextSpan.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(R.color.text_color_orange)), 0, shareTextSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        explainText.append(shareTextSpan);
        explainText.append("就能领红包");

        //设置剩余抽奖次数
        chanceText.setText("今天还剩");
        // The count string gets its own orange span. For score "3" the line reads 今天还剩3次抽奖机会, with
        // only "3" colored.
        SpannableString chanceCount = new SpannableString(score);
        chanceCount.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(R.color.text_color_orange)), 0, chanceCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chanceText.append(chanceCount);
        chanceText.append("次抽奖机会");

        //设置轮盘数据
        lotteryView.setLotteryList(list);
    }

    public void bindLotteryItems(ArrayList<SignPageInfoBean.LotteryData> list){

    }
}
