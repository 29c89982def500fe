/*
 * Carries the index of the bottom tab to switch to on the main page; it has no post helper.
 */
package com.jalteria.read.app.android.entity.event;

/**
 * EventBus
 * 主页-BottomTab切换事件
 */

public class MainTabSelectEvent {
    /**
     * Defaults to 0, so an event posted without setSelect picks the first index.
     */
    public int select = 0;

    public MainTabSelectEvent() {
    }

    public int getSelect() {
        return select;
    }

    /**
     * Returns this for inline setup before posting.
     */
    public MainTabSelectEvent setSelect(int select) {
        this.select = select;
        return this;
    }
}
