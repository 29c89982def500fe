/*
 * Carries a list of banners to subscribers, with no post helper, so the caller fills it and posts
 * it.
 */
package com.jalteria.read.app.android.entity.event;

import com.jalteria.read.app.android.entity.response.BannerBean;

import java.util.List;

/**
 * EventBus
 * banner
 */
public class InvitationBannerEvent {

    /**
     * Null until setInvitationBanner runs; the setter keeps the caller's list reference as is.
     */
    private List<BannerBean> bannerData;

    public List<BannerBean> getInvitationBanner() {
        return bannerData;
    }

    /**
     * Returns this, so construction, filling and posting fit in one expression.
     */
    public InvitationBannerEvent setInvitationBanner(List<BannerBean> bannerData) {
        this.bannerData = bannerData;
        return this;
    }
}
