/*
 * Binds one entry of a subscription detail list. create inflates item_subscribe_detail, and the
 * constructor sets full-width params and caches the views. bindDetail then fills book name, price,
 * time and chapter title from a SubscribeDetailBean.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.response.SubscribeDetailBean;
import com.jalteria.yunyue.R;

public class SubscribeDetailViewHolder extends BaseViewHolder {

    private TextView bookNameText;
    private TextView currencyText;
    private TextView subscribeTimeText;
    private TextView chapterText;

    /**
     * The "*" becomes the price, with a minus in front to show a spend. A price of "20" renders as
     * -20 in orange, followed by the currency label in grey.
     */
    private String priceTemplate = "<font color=\"#FF6D29\">-*</font><font color=\"#999999\">小说币</font>";

    @Override
    public void bind(Object item) {
        bindDetail((SubscribeDetailBean) item);
    }

    public SubscribeDetailViewHolder(View itemView) {
        super(itemView);
        // View.inflate with a null parent drops the root's layout params. Width is set here to
        // fill the parent and height to wrap content.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        bookNameText = itemView.findViewById(R.id.tv_book_name);
        currencyText = itemView.findViewById(R.id.tv_currency);
        subscribeTimeText = itemView.findViewById(R.id.tv_subscribe_time);
        chapterText = itemView.findViewById(R.id.tv_chapter);

    }

    public static SubscribeDetailViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_subscribe_detail, null);
        return new SubscribeDetailViewHolder(itemView);
    }


    public void bindDetail(SubscribeDetailBean bean) {
        bookNameText.setText(bean.getBookName());
        currencyText.setText(Html.fromHtml(priceTemplate.replace("*", bean.getPrice())));
        subscribeTimeText.setText(bean.getDatetime());
        chapterText.setText(bean.getChapterTitle());
    }
}
