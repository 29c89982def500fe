/*
 * Diff callback for recharge options that matches them by settingid compared with ==, and reports
 * matched options unchanged only when equals holds.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.RechargeBean;

public class RechargeDiff extends BaseDiffCallback<RechargeBean> {
    @Override
    protected boolean areItemsTheSame(RechargeBean oldItem, RechargeBean newItem) {
        return oldItem.settingid == newItem.settingid;
    }

    @Override
    protected boolean areContentsTheSame(RechargeBean oldItem, RechargeBean newItem) {
        return oldItem.equals(newItem);
    }
}
