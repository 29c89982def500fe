/*
 * Wraps a clicked HomeMenu in an event posted on the default EventBus; the private constructor
 * leaves post as the only way to create one.
 */
package com.jalteria.read.app.android.entity.event;

import com.jalteria.read.app.android.entity.vo.HomeMenu;

import org.greenrobot.eventbus.EventBus;

/* Menu按钮 点击后，透传点击结果 */
public class BMenuClickEvent {

    public HomeMenu menu;
    /**
     * Public and starts false; nothing here sets it, and every subscriber gets the same instance,
     * so a flag one subscriber sets is seen by later ones.
     */
    public boolean isUsed = false;

    private BMenuClickEvent(HomeMenu menu) {
        this.menu = menu;
    }

    public static void post(HomeMenu menu) {
        EventBus.getDefault().post(new BMenuClickEvent(menu));

    }
}
