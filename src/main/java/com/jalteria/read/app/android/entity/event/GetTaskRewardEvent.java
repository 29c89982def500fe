/*
 * Posts the id of a task whose reward was claimed to subscribers on the default EventBus.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 领取完任务奖励 */
public class GetTaskRewardEvent {
    public String taskId;
    /**
     * Starts false and is never set here; any subscriber holding the shared instance can set it.
     */
    public boolean isUsed;

    public GetTaskRewardEvent(String taskId) {
        this.taskId = taskId;
    }

    public static void post(String taskId) {
        EventBus.getDefault().post(new GetTaskRewardEvent(taskId));

    }

}
