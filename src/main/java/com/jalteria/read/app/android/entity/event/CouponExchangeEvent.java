package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The user asked to exchange the coupon couponid.
 */
public class CouponExchangeEvent {

    public String couponid;

    private CouponExchangeEvent(String couponid) {
        this.couponid = couponid;
    }

    public static void post(String couponid) {
        EventBus.getDefault().post(new CouponExchangeEvent(couponid));
    }
}
