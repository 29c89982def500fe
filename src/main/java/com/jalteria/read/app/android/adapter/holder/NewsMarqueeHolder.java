/*
 * Book store row that scrolls news headlines in a SimpleMarqueeView through a NewsMarquee helper
 * created once per holder. bindNews hides the row for a null or empty list; otherwise it passes
 * the list to the marquee and shows the row.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.NewsBean;
import com.jalteria.read.app.android.helper.NewsMarquee;
import com.jalteria.yunyue.R;
import com.gongwen.marqueen.SimpleMarqueeView;

import java.util.List;

public class NewsMarqueeHolder extends BaseViewHolder {

    private NewsMarquee marquee;

    private NewsMarqueeHolder(View itemView) {
        super(itemView);
        marquee= new NewsMarquee((SimpleMarqueeView) itemView.findViewById(R.id.smv_news));
    }

    private void showNews(List<NewsBean> list) {
        marquee.showNews(list);
    }

    public void bindNews(List<NewsBean> list) {
        // On null or empty input the marquee is not updated, so it keeps whatever it held while
        // the row stays hidden.
        if (list == null || list.isEmpty()) {
            this.itemView.setVisibility(View.GONE);
            return;
        }
        showNews(list);
        this.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(Object o) {
        // The cast is unchecked: generics are erased, so only the List type is checked here, not
        // the type of its elements.
        bindNews((List<NewsBean>) o);
    }

    public static NewsMarqueeHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_book_store_news, null);
        return new NewsMarqueeHolder(itemView);
    }
}
