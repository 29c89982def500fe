/*
 * Sends task-list and task-reward requests through HttpManagerHolder and passes each outcome to
 * the attached TaskView. Each request goes to addEntry, and its callbacks reach the view only
 * through a safe call, so nothing is shown while no view is set.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.view2.TaskView
import com.jalteria.read.app.android.entity.request.GetTaskRewardRequest
import com.jalteria.read.app.android.entity.request.TaskListRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.TaskListResponse

class TaskPresenter : BaseCache<TaskView>() {

    fun loadTaskList(type: String) {
        addEntry(HttpManagerHolder.request(TaskListRequest(type), TaskListResponse::class.java, {
            view?.showTaskList(it)
        }, {
            view?.showTaskError(it)
        }))
    }

    /**
     * The reward reply is parsed as a plain BaseResponse, and only its msg text reaches the view.
     */
    fun receiveTaskReward(taskid: String) {
        addEntry(HttpManagerHolder.request(GetTaskRewardRequest(taskid), BaseResponse::class.java, {
            view?.showTaskMessage(it.msg!!)
        }, {
            view?.showTaskError(it)
        }))
    }

}
