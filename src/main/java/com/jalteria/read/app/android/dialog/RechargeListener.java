/*
 * Callback that receives the RechargeBean a user picks from a recharge list.
 */
package com.jalteria.read.app.android.dialog;

import com.jalteria.read.app.android.entity.bean.RechargeBean;

public interface RechargeListener {
    void onRechargeSelected(RechargeBean rechargeBean);
}
