/*
 * Specializes CommonListResponse to TaskBean, with no members of its own.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.TaskBean

class TaskListResponse : CommonListResponse<TaskBean>() {
}
