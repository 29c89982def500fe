/*
 * Shows the user's coupons as three tabbed lists, one CouponListFragment per status index 0 to 2,
 * paged through a TabPagerAdapter and bound to the TabLayout. The navigation bar's right button
 * shows a loading state and asks the presenter for the rules. The anonymous CouponView ends that
 * loading state in both of its callbacks, then shows either a CouponRulesDialog or a toast.
 * updateCounts rewrites the tab labels with counts in smaller text, so it only has an effect after
 * initAction has bound the tabs.
 */
package com.jalteria.read.app.android.fragment.fragment.coupon

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.fragment.app.Fragment
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.dialog.CouponRulesDialog
import com.jalteria.read.app.android.entity.response.CouponCountData
import com.jalteria.read.app.android.entity.response.CouponRuleResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.invitation.FriendsFragment
import com.jalteria.read.app.android.presenter.CouponPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.CouponView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_coupon_my.*

class CouponFragment : BasePresenterFragment<CouponView, CouponPresenter>() {
    // Tab labels in display order; index i must match the status passed to
    // CouponListFragment.createFragment(i) and the count field that updateCounts writes into tab
    // i.
    private val titles = arrayOf("未使用", "已使用", "已失效")
    // Filled only by initAction; the initial capacity is sized to the three titles.
    private val fragments = ArrayList<Fragment>(titles.size)
    private var pagerAdapter: TabPagerAdapter? = null

    override fun initPresenter(): CouponPresenter {
        return CouponPresenter()
    }

    override fun initView4Presenter(): CouponView {
        return object : CouponView {
            /**
             * Closes the loading state started by the rule button before the dialog opens.
             */
            override fun showCouponRule(response: CouponRuleResponse) {
                this@CouponFragment.dismissLoading()
                CouponRulesDialog(this@CouponFragment.activity)
                    .setRules(response.data)
                    .show()
            }

            /**
             * Failure path for the rule request; it also ends the loading state, so the screen is
             * never left showing it.
             */
            override fun onCouponError(code: Int, errorStr: String) {
                this@CouponFragment.dismissLoading()
                ToastUtil.showShortUncached(errorStr)
            }
        }
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_coupon_my
    }

    override fun initData() {
    }

    override fun initAction() {
        navigation_bar
            .setTitle("我的优惠券")
            .setRightTitle("规则") {
                // Loading is shown before the request, and one of the two view callbacks above
                // dismisses it.
                showLoading()
                presenter?.loadRules()
            }

        iv_task.setOnClickListener { addFragment(FriendsFragment()) }

        // Indices 0, 1 and 2 line up with the titles array and with the counts used in
        // updateCounts.
        fragments.add(CouponListFragment.createFragment(0))
        fragments.add(CouponListFragment.createFragment(1))
        fragments.add(CouponListFragment.createFragment(2))

        // 构造适配器
        pagerAdapter = TabPagerAdapter(childFragmentManager, titles, fragments)
        // 设置适配器
        vp_coupon.adapter = pagerAdapter

        // 将TabLayout与ViewPger绑定在一起
        tl_coupon.setupWithViewPager(vp_coupon)
    }

    // Locks on this fragment instance; getTabAt returns null before setupWithViewPager has created
    // the tabs, so each ?. skips that label instead of throwing.
    @Synchronized
    fun updateCounts(data: CouponCountData?) {
        // A null payload leaves the current labels untouched.
        if (data == null) return
        tl_coupon.getTabAt(0)?.text = buildTabTitle(0, data.unusedCount)
        tl_coupon.getTabAt(1)?.text = buildTabTitle(1, data.usedCount)
        tl_coupon.getTabAt(2)?.text = buildTabTitle(2, data.expiredCount)
    }

    //构造tab title
    private fun buildTabTitle(pos: Int, count: Int?): CharSequence {
        // Example: pos 1 with count 3 gives titles[1] followed by "(3)" at 11dp; a null count
        // shows "(0)".
        val sb = SpannableStringBuilder(titles[pos])
        val smallSp = SpannableString("(${count ?: 0})")
        // The true flag makes 11 a dp size rather than raw pixels.
        val span = AbsoluteSizeSpan(11, true)
        // Exclusive bounds keep text appended after the count from taking the small size.
        smallSp.setSpan(span, 0, smallSp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(smallSp)
        return sb
    }

    // Only delegates to the base class.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
