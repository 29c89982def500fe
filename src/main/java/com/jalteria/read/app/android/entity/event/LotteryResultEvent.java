/*
 * Asks subscribers on the default EventBus to show a lottery result, pairing a LotteryBean with an
 * int code.
 */
package com.jalteria.read.app.android.entity.event;

import com.jalteria.read.app.android.entity.bean.LotteryBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知展示中奖结果
 */

public class LotteryResultEvent {
    public LotteryBean lotteryBean;
    /**
     * Passed through exactly as given; this class gives the code no meaning, so subscribers decide
     * how to read it.
     */
    public int code;

    public LotteryResultEvent(LotteryBean lotteryBean, int code) {
        this.lotteryBean = lotteryBean;
        this.code = code;
    }

    public static void post(LotteryBean lotteryBean, int code) {
        EventBus.getDefault().post(new LotteryResultEvent(lotteryBean, code));
    }
}
