/*
 * Shows a scrolling news ticker row on the book shelf. The constructor wraps the row's MarqueeView
 * in a NewsMarquee helper once. bind passes the item, through an unchecked cast to a list of
 * NewsBean, to showNews. showNews hides the whole row for a null or empty list; otherwise it hands
 * the list to the helper and then makes the row visible.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.NewsBean;
import com.jalteria.read.app.android.helper.NewsMarquee;
import com.jalteria.yunyue.R;
import com.gongwen.marqueen.MarqueeView;

import java.util.List;

public class BookShelfNewsHolder extends BaseViewHolder {

    private NewsMarquee newsHelper;

    public static BookShelfNewsHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_book_shelf_news, null);
        return new BookShelfNewsHolder(itemView);
    }

    private BookShelfNewsHolder(View itemView) {
        super(itemView);
        newsHelper = new NewsMarquee(true, (MarqueeView) itemView.findViewById(R.id.mv_news));
    }

    @Override
    public void bind(Object data) {
        List<NewsBean> news = (List<NewsBean>) data;
        showNews(news);
    }

    public void showNews(List<NewsBean> list) {
        if (list == null || list.isEmpty()) {
            itemView.setVisibility(View.GONE);
        } else {
            startMarquee(list);
            itemView.setVisibility(View.VISIBLE);
        }
    }

    private void startMarquee(List<NewsBean> newsBeans) {
        newsHelper.showNews(newsBeans);
    }
}
