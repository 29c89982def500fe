/*
 * Binds one row of the reward history. create inflates item_reward_record, the constructor caches
 * the views, and bind casts the item to RewardRecordBean for bindReward. bindReward fills the book
 * name, time, gift name, amount and cover.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.response.RewardRecordBean;
import com.jalteria.yunyue.R;

public class RewardRecordViewHolder extends BaseViewHolder {

    private final ImageView coverImage;
    private final TextView bookNameText;
    private final TextView rewardTimeText;
    private final TextView rewardTypeText;
    private final TextView currencyText;

    /**
     * The "*" is replaced with the amount before Html.fromHtml renders the markup, giving the
     * amount in orange followed by the currency label in grey. For a money value of "50", the
     * first font tag holds "50".
     */
    private String priceTemplate = "<font color=\"#FF6D29\">*</font><font color=\"#999999\">书币</font>";


    @Override
    public void bind(Object item) {

        bindReward((RewardRecordBean) item);
    }


    public RewardRecordViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.iv_cover);
        bookNameText = itemView.findViewById(R.id.tv_book_name);
        rewardTimeText = itemView.findViewById(R.id.tv_reward_time);
        rewardTypeText = itemView.findViewById(R.id.tv_reward_type);
        currencyText = itemView.findViewById(R.id.tv_reward_currency);
    }

    public static RewardRecordViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_reward_record, null);
        return new RewardRecordViewHolder(itemView);
    }


    public void bindReward(RewardRecordBean bean) {
        bookNameText.setText(bean.getBookName());
        rewardTimeText.setText(bean.getDatetime());
        rewardTypeText.setText(bean.getGiftName());
        // String.replace swaps every "*" in the template, and the template holds exactly one.
        currencyText.setText(Html.fromHtml(priceTemplate.replace("*", bean.getMoney())));
        // The cover uses book_default_cover_bg both as placeholder and when the load fails.
        GlideUtils.with(context).load(bean.getImageUrl()).placeholder(R.mipmap.book_default_cover_bg)
                .error(R.mipmap.book_default_cover_bg).into(coverImage);
    }
}
