package com.jalteria.read.app.android.entity.request

/**
 * desc: 获取任务列表请求
 */
class TaskListRequest(val type: String) : BasePageListRequest("task/tasklist")
