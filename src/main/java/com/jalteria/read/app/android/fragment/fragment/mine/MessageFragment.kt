package com.jalteria.read.app.android.fragment.fragment.mine

import com.jalteria.read.app.android.adapter.MessageListAdapter
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.entity.event.MyMessageEvent
import com.jalteria.read.app.android.entity.response.MessagListResponse
import com.jalteria.read.app.android.entity.response.MessageBean
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.presenter.MessagePresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.MessageView
import com.jalteria.read.app.util.CommandUtilsHolder
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView

class MessageFragment : RecyclerViewFragment<MessageListAdapter, MessageView, MessagePresenter>(), MessageView {

    private var page = 1

    /**
     * Row of the last tapped unread message, kept until onMarkedRead confirms the read. -1 means
     * none is pending.
     */
    private var clickedPosition = -1

    /**
     * Stays -1 until the first page loads. After that it comes from the response's unReadNum, or 0
     * if that is missing.
     */
    private var unreadCount = -1

    override fun initPresenter(): MessagePresenter {
        return MessagePresenter()
    }

    override fun createAdapter(): MessageListAdapter {
        val adapter = MessageListAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<MessageBean> {
            override fun onItemClick(bean: MessageBean?, position: Int) {
                if (bean == null) {
                    return
                }
                if (bean.isActived) {
                    CommandUtilsHolder.openUrl(bean.forwordUrl);
                } else {
                    ToastUtil.showShortUncached("活动已结束");
                }
                // Only unread rows send the read update, whether or not the activity is still
                // running.
                if (!bean.hasBeenRead) {
                    clickedPosition = position
                    presenter?.updateStatus(false, bean.id)
                }
            }
        })
        return adapter
    }

    override fun attachView() {
        setEmptyTip("你还没有最新的消息哦")
    }

    override fun initAction() {
        presenter?.loadPage(page)
    }

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun initView4Presenter(): MessageFragment {
        return this
    }

    override fun onMarkedRead(all: Boolean) {
        dismissLoading()
        // all reloads the whole list from page 1 instead of patching a single row.
        if (all) {
            onPull2Refresh()
        } else {
            // a single message was marked as read
            MyMessageEvent.post(--unreadCount)
            if (clickedPosition >= 0) {
                val bean = adapter.getItem(clickedPosition)
                bean?.isRead = 1
                adapter.notifyItemChanged(clickedPosition)
                // Reset so a later callback cannot flag a row that was not tapped.
                clickedPosition = -1
            }
        }
    }

    override fun showMessages(response: MessagListResponse) {
        dismissLoading()
        springView.onFinishFreshAndLoad()
        if (page == 1) {
            adapter.setDataList(response.data?.msgList)
        } else {
            adapter.addDataList(response.data?.msgList)
        }
        if (response.data?.msgList != null && response.data!!.msgList!!.size > 0) {
            // Only a non-empty page advances the counter, so a load-more after the last page asks
            // for the same page again.
            page++
        }
        unreadCount = response.data?.unReadNum ?: 0;
        MyMessageEvent.post(unreadCount)
        if (adapter.getItemCount() > 0) {
            notifyView(true)
        } else {
            notifyView(false)
        }
    }

    override fun onError(errorCode: Int, errorStr: String) {
        dismissLoading()
        springView.onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    override fun springviewMethod(): SpringView.Give {
        return SpringView.Give.BOTH
    }

    override fun onPull2Refresh() {
        page = 1
        presenter?.loadPage(page)
    }

    override fun onPull2LoadMore() {
        presenter?.loadPage(page)
    }

    fun getItemCount(): Int {
        return adapter.getItemCount()
    }

    fun deleteAll() {
        ConfirmDialog(activity!!)
                .setMessageText("确定删除所有消息吗？")
                .setPositiveButton("确定") {
                    showLoading()
                    // No id is passed here, unlike the single-message update in the click handler.
                    presenter?.updateStatus(true)
                }
                .setNegativeButton("取消")
                .show()
    }

}
