/*
 * Carries two flags to pages that refresh after a points withdrawal, and has no post helper, so
 * callers post it themselves.
 */
package com.jalteria.read.app.android.entity.event;

/**
 * EventBus
 * 积分余额 提现成功后页面更新
 */

public class IntegralBalanceEvent {
    public boolean isWeChat = false;
    public boolean isOK = false;

    /**
     * All three constructors leave any flag they are not given at false.
     */
    public IntegralBalanceEvent() {
    }

    public IntegralBalanceEvent(boolean isWeChat) {
        this.isWeChat = isWeChat;
    }

    public IntegralBalanceEvent(boolean isWeChat, boolean isOK) {
        this.isWeChat = isWeChat;
        this.isOK = isOK;
    }
}
