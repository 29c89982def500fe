package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 任务领取奖励
 */
class GetTaskRewardRequest(private val taskid: String) : BaseRequest("task/getreward") {

}
