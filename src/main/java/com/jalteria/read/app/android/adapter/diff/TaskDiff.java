/*
 * Diff callback for tasks that matches them by the value of getId and treats matched tasks as
 * unchanged only when equals holds.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.TaskBean;

public class TaskDiff extends BaseDiffCallback<TaskBean> {
    @Override
    protected boolean areItemsTheSame(TaskBean oldItem, TaskBean newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(TaskBean oldItem, TaskBean newItem) {
        return oldItem.equals(newItem);
    }
}
