/*
 * Wraps a clicked news item for subscribers on the default EventBus; the private constructor
 * leaves post as the only way to build one.
 */
package com.jalteria.read.app.android.entity.event;

import com.jalteria.read.app.android.entity.bean.NewsBean;

import org.greenrobot.eventbus.EventBus;

/* 头条新闻 点击后，透传点击结果 */
public class NewsClickEvent {

    public NewsBean news;
    /**
     * Starts false and nothing here sets it; subscribers sharing the instance can set it.
     */
    public boolean isUsed = false;

    private NewsClickEvent(NewsBean news) {
        this.news = news;
    }

    public static void post(NewsBean news) {
        EventBus.getDefault().post(new NewsClickEvent(news));
    }
}
