/*
 * Describes one prize a user won, with order details, where equality between prizes rests on id
 * alone.
 */
package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;

public class PrizeBean implements Serializable {
    public String id;
    public String name;
    public String image;
    public String desc;
    public String sourse;
    public String orderTime;
    public String orderNo;
    public String stateText;

    /**
     * Another PrizeBean matches when its id equals this id, so its id must be non-null; any other
     * object falls back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PrizeBean) {
            return ((PrizeBean) obj).id.equals(id);

        }
        return super.equals(obj);
    }
}
