/*
 * Three abstract callbacks; errors here arrive only as a message string, with no numeric code.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.TaskListResponse

interface TaskView : CacheItem {
    fun showTaskMessage(message: String)
    fun showTaskError(message: String)
    fun showTaskList(taskListResponse: TaskListResponse)
}
