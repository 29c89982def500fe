/*
 * Diff callback for roles that matches them by equal prize level, and reports matched roles
 * unchanged only when the beans are equal.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.RoleBean;

public class RoleDiff extends BaseDiffCallback<RoleBean> {
    @Override
    protected boolean areItemsTheSame(RoleBean oldItem, RoleBean newItem) {
        return oldItem.getPrizeLevel().equals(newItem.getPrizeLevel());
    }

    @Override
    protected boolean areContentsTheSame(RoleBean oldItem, RoleBean newItem) {
        return oldItem.equals(newItem);
    }
}
