/*
 * Holds one task and orders tasks by ascending status, so sorting a list of TaskBean puts lower
 * status values first.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

class TaskBean : Serializable, Comparable<TaskBean> {

    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var statusText: String? = null
    var status: Int = 0// 状态
    var action: String? = null
    var imageUrl: String? = null


    /**
     * Subtracts statuses, so status 0 against 2 gives -2 and sorts first, and equal statuses give
     * 0.
     */
    override fun compareTo(o: TaskBean): Int {
        return this.status - o.status
    }
}
