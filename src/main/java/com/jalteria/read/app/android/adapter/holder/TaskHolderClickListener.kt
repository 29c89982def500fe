/*
 * Routes a tap on a task's state button by status: 0 runs the task's action command, 1 posts a
 * reward request with the task id, and anything else, or no bound task, does nothing.
 */
package com.jalteria.read.app.android.adapter.holder

import android.view.View
import com.jalteria.read.app.android.entity.event.GetTaskRewardEvent
import com.jalteria.read.app.util.CommandUtilsHolder

internal class TaskHolderClickListener(private val holder: TaskHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (TaskHolder.getTask(holder) == null) {
            return
        }
        when (TaskHolder.getTask(holder)?.status) {
            0 -> {
                CommandUtilsHolder.handleCommand(TaskHolder.getTask(holder)?.action)
            }

            1 -> {
                GetTaskRewardEvent.post(TaskHolder.getTask(holder)!!.id)
            }

            else -> {}
        }
    }
}
