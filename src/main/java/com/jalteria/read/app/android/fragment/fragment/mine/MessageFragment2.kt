package com.jalteria.read.app.android.fragment.fragment.mine

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.entity.event.CommentMineSelectEvent
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_message.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的消息: the messages and my comments as two tabs. The right title acts on the page shown: it
 * clears the messages, or turns the comments' select mode on and off with the select-all and
 * delete bar below.
 */
class MessageFragment2 : BaseFragment() {

    // Titles pair with fragments by index.
    private val titles = arrayOf("消息", "评论")
    private val messageFragment = MessageFragment()
    private val commentFragment = CommentMineFragment()
    private var editing = false

    override fun getNavigationBar(): NavigationBar? = navigation_bar

    override fun getContentLayout(): Int = R.layout.fragment_message

    override fun needEventBus(): Boolean = true

    override fun initData() {
        navigation_bar.setTitle("我的消息")
        message_fragment_vp.adapter = TabPagerAdapter(childFragmentManager, titles, arrayListOf<Fragment>(messageFragment, commentFragment))
        message_fragment_tablayout.setupWithViewPager(message_fragment_vp)
    }

    override fun initAction() {
        updateRightTitle()
        message_fragment_vp.addOnPageChangeListener(PageListener(this))
        tv_select_all.setOnClickListener {
            // The button shows the state before the click: all selected deselects everything.
            if (tv_select_all.isSelected) commentFragment.deselectAll() else commentFragment.selectAll()
            CommentMineSelectEvent.post(commentFragment.isAllSelected())
        }
        tv_delete.setOnClickListener {
            // With no row selected nothing is sent and select mode stays on.
            if (commentFragment.selectedComments.isNullOrEmpty()) return@setOnClickListener
            commentFragment.deleteSelected()
            setEditing(false)
        }
    }

    private class PageListener(private val fragment: MessageFragment2) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Leaving the comments page ends select mode.
            if (fragment.editing) fragment.setEditing(false) else fragment.updateRightTitle()
        }
    }

    private fun updateRightTitle() {
        if (message_fragment_vp.currentItem == 0) {
            navigation_bar.setRightTitle("清空") { messageFragment.deleteAll() }
        } else {
            navigation_bar.setRightTitle(if (editing) "取消" else "编辑") { setEditing(!editing) }
        }
    }

    private fun setEditing(editing: Boolean) {
        this.editing = editing
        commentFragment.setAllSelected(editing)
        fl_opt.visibility = if (editing) View.VISIBLE else View.GONE
        updateRightTitle()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentMineSelectEvent(event: CommentMineSelectEvent) {
        tv_select_all.isSelected = event.isSelectAll
        tv_select_all.text = if (event.isSelectAll) "取消全选" else "全选"
    }
}
