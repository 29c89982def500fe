/*
 * Hosts three child panels for one book in a tabbed ViewPager: month tickets, recommendations and
 * gift rewards, in the order of titles. initData reads the start tab and book id and builds the
 * child list before the adapter is created. initAction attaches the adapter and selects the start
 * tab, and switchTab lets children jump to another tab.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimFragment
import com.jalteria.yunyue.R
import com.google.android.material.tabs.TabLayout

/**
 * 阅读：月票|推荐|打赏
 */
class StructureFragment : BaseUpAnimFragment() {

    /**
     * Index into titles and listFragment; getTabAt with any value outside 0..2 yields null, and
     * the !! then throws.
     */
    private var tabNum: Int = 0
    private var bookid: String? = ""
    private lateinit var tabAdapter: TabPagerAdapter
    private val listFragment = ArrayList<Fragment>()
    /**
     * The order must match initFragment, since tab 2 is the reward panel that VoteSubmitListener
     * switches to.
     */
    private val titles = arrayOf("月票", "推荐", "打赏")

    override fun getContentLayoutRes(): Int {
        return R.layout.structure_tab
    }

    override fun initData() {
        if (arguments != null) {
            tabNum = arguments!!.getInt(BUNDLE_TAB)
            bookid = arguments!!.getString(BOOK_ID)
        }
        initFragment()
        tabAdapter = TabPagerAdapter(childFragmentManager, titles, listFragment)
    }

    override fun initAction() {
        super.initAction()
        view?.findViewById<ViewPager>(R.id.structure_fragment_vp)?.adapter = tabAdapter
        view?.findViewById<TabLayout>(R.id.structure_fragment_tablayout)?.setupWithViewPager(view?.findViewById(R.id.structure_fragment_vp))
        view?.findViewById<TabLayout>(R.id.structure_fragment_tablayout)?.getTabAt(tabNum)!!.select()
        startAnim()
    }

    fun switchTab(tabNum: Int) {
        this.tabNum = tabNum
        requireView().findViewById<TabLayout>(R.id.structure_fragment_tablayout).getTabAt(this.tabNum)!!.select()
    }

    /**
     * Arguments without a book id leave bookid null and make these !! calls throw.
     */
    private fun initFragment() {
        listFragment += MonthTicketFragment.newInstance(bookid!!)
        listFragment += RecommendFragment.newInstance(bookid!!)
        listFragment += RewardFragment.newInstance(bookid!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TASK_CLEARALL = 1
        const val TASK_NORMAL = 0
        const val BUNDLE_TAB = "tab"
        private const val BOOK_ID = "book_id"
    }

}
