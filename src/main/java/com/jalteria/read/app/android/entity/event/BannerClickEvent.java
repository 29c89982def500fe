/*
 * Wraps a clicked BannerBean in an event for the default EventBus; the private constructor means
 * instances only come from post.
 */
package com.jalteria.read.app.android.entity.event;

import com.jalteria.read.app.android.entity.response.BannerBean;

import org.greenrobot.eventbus.EventBus;

/* Banner 点击后，透传点击结果 */
public class BannerClickEvent {

    public BannerBean banner;
    /**
     * Public and starts false; this class never changes it, so any change comes from subscribers
     * sharing the delivered instance.
     */
    public boolean isUsed = false;

    private BannerClickEvent(BannerBean v) {
        this.banner = v;
    }

    public static void post(BannerBean v) {
        EventBus.getDefault().post(new BannerClickEvent(v));
    }
}
