/*
 * Binds a task row with name, description and a state button whose look follows the task status.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.entity.bean.TaskBean
import com.jalteria.yunyue.R

class TaskHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {

        fun create(context: Context): TaskHolder {
            val itemView = View.inflate(context, R.layout.item_task_tab, null)
            return TaskHolder(itemView)
        }

        fun getTask(holder: TaskHolder) = holder.task
    }

    private val nameView = itemView.findViewById<TextView>(R.id.tv_name)
    private val descView = itemView.findViewById<TextView>(R.id.tv_desc)
    private val stateView = itemView.findViewById<TextView>(R.id.tv_state)

    /**
     * Null until the first bindTask.
     */
    private var task: TaskBean? = null

    init {
        // One listener is set for the holder's lifetime; it reads the task at click time, so
        // rebinding needs no new listener.
        stateView.setOnClickListener(TaskHolderClickListener(this))
    }

    override fun bind(any: Any?) {
        bindTask(any as TaskBean)
    }

    fun bindTask(item: TaskBean) {
        this.task = item
        nameView.text = item.name
        descView.text = item.desc
        stateView.text = item.statusText
        // Status 1 selects the button and status 2 disables it; any other value leaves it enabled
        // and unselected.
        stateView.isSelected = item.status == 1
        stateView.isEnabled = item.status != 2
    }

}
