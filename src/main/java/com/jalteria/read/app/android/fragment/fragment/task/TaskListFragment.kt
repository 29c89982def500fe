/*
 * Lists tasks or achievements of one type in a recycler view. TaskPresenter loads the data and
 * calls back through the TaskView methods. attachView takes the type from the arguments, and that
 * type sets the empty tip and is passed to every load. Reward events from the event bus trigger a
 * reward request, and the message that comes back causes the list to reload.
 */
package com.jalteria.read.app.android.fragment.fragment.task

import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.ChannelAdapter
import com.jalteria.read.app.android.entity.event.GetTaskRewardEvent
import com.jalteria.read.app.android.entity.response.TaskListResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.TaskPresenter
import com.jalteria.read.app.android.view2.TaskView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskListFragment : RecyclerViewFragment<ChannelAdapter, TaskView, TaskPresenter>(),TaskView {
    override fun needEventBus(): Boolean = true
    override fun initView4Presenter(): TaskView? {
        return getPresenterView()
    }

    override fun initPresenter(): TaskPresenter? {
        return newPresenter()
    }

    override fun createAdapter(): ChannelAdapter {
        return newAdapter()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager =
        FLinearLayoutManager(activity).apply { setOrientation(1) }


    protected fun getPresenterView(): TaskView? = this@TaskListFragment

    protected fun newPresenter(): TaskPresenter? = TaskPresenter()

    protected fun newAdapter(): ChannelAdapter = ChannelAdapter()

    companion object {
        val factory = TaskListFactory()
    }

    /**
     * Stays "0" when there are no arguments or no "type" key.
     */
    private var type:String = "0"

    override fun attachView() {
        if (arguments != null) {
            type = arguments!!.getString("type", "0")
        }
        // Only types "0" and "1" get their own empty tip here. Any other value sets none.
        if (type =="0") {
            setEmptyTip("你还没有任务哦")
        }else if (type == "1") {
            setEmptyTip("你还没有成就哦")
        }
    }

    override fun initAction() {
        presenter?.loadTaskList(type)
    }

    override fun showTaskList(response: TaskListResponse) {
        // Sorts the data in place before handing it to the adapter. Null data skips the sort and
        // is passed on as is.
        response.data?.let { it.sort() }
        adapter.setData(response.data)
    }

    override fun showTaskError(error: String) {
        ToastUtil.showShort(error)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTaskRewardEvent(event: GetTaskRewardEvent) {
        // Several instances, such as the two tab pages, may be subscribed. The first one to
        // receive an event marks it used, so the reward is requested only once.
        if (event.isUsed)
            return
        event.isUsed = true
        presenter?.receiveTaskReward(event.taskId)
    }

    override fun showTaskMessage(msg:String) {
        ToastUtil.showShort(msg)
        presenter?.loadTaskList(type)
    }

    override fun onPull2Refresh() {
        presenter?.loadTaskList(type)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
