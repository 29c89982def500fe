/*
 * Base fragment that shows a RecyclerView inside a SpringView pull container, with a navigation
 * bar and an empty-state view. initData sets everything up: it finds the bar, asks the subclass
 * for an adapter, runs the attachView hook, configures the SpringView, and then installs the
 * layout manager and adapter. SpringListener routes pull gestures to the onPull2Refresh and
 * onPull2LoadMore hooks, which do nothing unless overridden. springviewMethod decides which
 * gestures are enabled. notifyView switches between the list and the empty view.
 */
package com.jalteria.read.app.android.fragment.fragment.base

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.adapter.base.BaseListAdapter
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.view.EmptyView
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView

abstract class RecyclerViewFragment<T : BaseListAdapter<*, *>, V : CacheItem, P : BaseCache<V>> : BasePresenterFragment<V, P>() {
    /**
     * The three lateinit fields are assigned only in initData. Reading them, or their protected
     * getters, any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: T
    private lateinit var mSpringView: SpringView
    private lateinit var mTitleLayout: NavigationBar

    override fun getContentLayout(): Int {
        return R.layout.fragment_recyclerview
    }

    override fun getNavigationBar(): NavigationBar? {
        // Returns the lateinit field, so calling this before initData throws instead of returning
        // null.
        return mTitleLayout
    }

    /**
     * Order matters: mTitleLayout and mAdapter are assigned before attachView, so subclasses may
     * read adapter there, as CTabFragment does.
     */
    override fun initData() {
        mTitleLayout = requireView().findViewById(ResourceIds.navigation_bar)
        mAdapter = createAdapter()
        attachView()
        initSpringView()
        // The RecyclerView is looked up again on each line. Subclasses choose the layout manager
        // through getLayoutManager, and it is installed before the adapter.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerview).layoutManager =  getLayoutManager()
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerview).adapter =  mAdapter
    }

    private fun initSpringView() {
        mSpringView = requireView().findViewById(ResourceIds.springview)
        mSpringView.setType(SpringView.Type.FOLLOW)
        mSpringView.setListener(SpringListener(this))
        // pull header and load-more footer
        mSpringView.setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        mSpringView.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        // The default Give.NONE keeps both pull gestures off, so a subclass's refresh and
        // load-more hooks only fire if it also overrides springviewMethod.
        mSpringView.setGive(springviewMethod())
    }

    fun setTopTitleVisibility(visibility: Int) {
        // Looks the bar up through requireView, so this throws when the fragment has no view.
        requireView().findViewById<NavigationBar>(ResourceIds.navigation_bar).visibility = visibility
    }

    fun setContainerBg(bgId: Int) {
        requireView().findViewById<LinearLayout>(ResourceIds.container).setBackgroundResource(bgId)
    }

    protected val topTitleLayout: NavigationBar
        get() = mTitleLayout

    protected val adapter: T
        get() = mAdapter

    protected val springView: SpringView
        get() = mSpringView

    protected  open fun getLayoutManager(): RecyclerView.LayoutManager {
        return FLinearLayoutManager(activity)
    }

    protected fun setEmptyTip(tip: String) {
        requireView().findViewById<EmptyView>(ResourceIds.empty_view).setTipText(tip)
    }

    protected fun setEmptyImageRes(resId: Int) {
        requireView().findViewById<EmptyView>(ResourceIds.empty_view).setIconResource(resId)
    }

    protected fun setEmptyJumpOut(text: String, listener: View.OnClickListener) {
        requireView().findViewById<EmptyView>(ResourceIds.empty_view).setJumpOut(text, listener)
    }

    /**
     * Exactly one of the spring container and the empty view is visible afterwards. true shows the
     * list, and false shows the empty view. It needs initData to have run, because it uses
     * mSpringView.
     */
    protected fun notifyView(hasData: Boolean) {
        if (hasData) {
            mSpringView.visibility = View.VISIBLE
            requireView().findViewById<EmptyView>(ResourceIds.empty_view).visibility = View.GONE
        } else {
            mSpringView.visibility = View.GONE
            requireView().findViewById<EmptyView>(ResourceIds.empty_view).visibility = View.VISIBLE
        }
    }

    protected open  fun springviewMethod(): SpringView.Give {
        return SpringView.Give.NONE
    }

    protected abstract fun createAdapter(): T

    protected abstract fun attachView()

    protected open fun onPull2Refresh() {}

    protected open fun onPull2LoadMore() {}

    /**
     * A nested, not inner, class, so it holds the fragment through an explicit reference and
     * forwards each SpringView callback to the matching hook.
     */
    private class SpringListener(private val fragment: RecyclerViewFragment<*,*, *>) : SpringView.OnFreshListener {
        override fun onRefresh() {
            fragment.onPull2Refresh()
        }

        override fun onLoadmore() {
            fragment.onPull2LoadMore()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
