/*
 * Drives a MarqueeView that flips through news items, either as title text or as image views.
 * showNews replaces the data, builds the matching factory and click listener once on first use,
 * then restarts flipping. The click handler maps the clicked position back into newsList and hands
 * the item to a listener if one is set, otherwise posts a NewsClickEvent. Text and image mode are
 * fixed at construction.
 */
package com.jalteria.read.app.android.helper;

import android.view.View;

import com.jalteria.read.app.android.adapter.NewsMarqueeFactory;
import com.jalteria.read.app.android.listener.OnItemClickListener;
import com.jalteria.read.app.android.entity.bean.NewsBean;
import com.jalteria.read.app.android.entity.event.NewsClickEvent;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.SimpleMF;

import java.util.ArrayList;
import java.util.List;

public class NewsMarquee {
    private boolean imageMode = false;
    /**
     * newsList and titleList are filled in the same loop, so index i in both refers to the same
     * news item and matches marquee positions.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private OnItemClickListener<NewsBean> listener;
    private MarqueeView marqueeView;
    private SimpleMF<String> textAdapter = null;
    private NewsMarqueeFactory imageAdapter = null;

    public NewsMarquee(SimpleMarqueeView view) {
        this.marqueeView = view;
    }

    public NewsMarquee(boolean imageMode, MarqueeView view) {
        this.imageMode = imageMode;
        this.marqueeView = view;
    }

    /**
     * list must be non-null, since the loop iterates it directly; an empty list leaves the marquee
     * with no items.
     */
    public void showNews(List<NewsBean> list) {
        // Flipping stops before the data is swapped and restarts at the end.
        marqueeView.stopFlipping();
        if (titleList.size() > 0) {
            titleList.clear();
        }
        if (newsList.size() > 0) {
            newsList.clear();
        }

        // Titles come from getTitle, so each one falls back to btitle when newstitle is empty.
        for (NewsBean news : list) {
            titleList.add(news.getTitle());
            newsList.add(news);
        }

        if (imageMode) {
            // Factory and listener are made only on the first call; later calls just push new
            // data, and the listener reads this.newsList, whose contents were replaced in place,
            // so it always sees the latest items.
            if (imageAdapter == null) {
                imageAdapter = new NewsMarqueeFactory(marqueeView.getContext());
                marqueeView.setMarqueeFactory(imageAdapter);
                marqueeView.setOnItemClickListener((v, data, pos) -> {
                    List<NewsBean> newsList = this.newsList;
                    // Positions outside the current list, such as a stale index after a shorter
                    // list was shown, are ignored.
                    if (newsList == null || (pos < 0 || pos >= newsList.size())) {
                        return;
                    }

                    NewsBean news = newsList.get(pos);
                    if (news != null) {
                        if (listener != null) {
                            listener.onItemClick(news, pos);
                        } else {
                            NewsClickEvent.post(news);
                        }
                    }
                });
            }
            // Image mode passes the whole bean list, while text mode below passes only the titles.
            imageAdapter.setData(list);
        } else {
            if (textAdapter == null) {
                textAdapter = new SimpleMF<>(marqueeView.getContext());
                marqueeView.setMarqueeFactory(textAdapter);
                marqueeView.setOnItemClickListener((v, data, pos) -> {
                    List<NewsBean> newsList = this.newsList;
                    if (newsList == null || (pos < 0 || pos >= newsList.size())) {
                        return;
                    }

                    NewsBean news = newsList.get(pos);
                    if (news != null) {
                        if (listener != null) {
                            listener.onItemClick(news, pos);
                        } else {
                            NewsClickEvent.post(news);
                        }
                    }
                });
            }
            // titleList is the same list instance each time, cleared and refilled above, and is
            // given to the text factory again.
            textAdapter.setData(titleList);
        }
        // Restarts flipping even when the list was empty.
        marqueeView.startFlipping();
    }
}
