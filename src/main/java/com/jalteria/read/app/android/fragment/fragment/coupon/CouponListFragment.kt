/*
 * Shows one paged list of coupons filtered by the status and type stored in its arguments, loading
 * pages through CouponPresenter and getting results through an anonymous CouponView. Page 1
 * replaces the adapter's data and pushes counts to a parent CouponFragment, while later pages are
 * appended. page advances only after a non-empty response. Tapping a usable VIP coupon redeems it
 * and then reloads from page 1, while any other coupon opens RechargeFragment. The list also
 * reloads from page 1 on pull-to-refresh and whenever the fragment is marked visible to the user.
 */
package com.jalteria.read.app.android.fragment.fragment.coupon

import android.os.Bundle
import com.jalteria.read.app.android.adapter.CouponAdapter
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.bean.CouponBean
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.CouponListResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.RechargeFragment
import com.jalteria.read.app.android.presenter.CouponPresenter
import com.jalteria.read.app.android.view2.CouponView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

class CouponListFragment : RecyclerViewFragment<CouponAdapter, CouponView, CouponPresenter>() {
    override fun createAdapter(): CouponAdapter {
        return newAdapter()
    }

    override fun initPresenter(): CouponPresenter? {
        return newPresenter()
    }

    override fun initView4Presenter(): CouponView? {
        return newViewCallback()
    }

    protected fun newPresenter(): CouponPresenter {
        return CouponPresenter()
    }

    /**
     * status and type are filters read from the arguments in initAction; page is the next page to
     * request and starts at 1.
     */
    private var status: Int = 0
    private var page = 1
    private var type = ""

    protected fun newAdapter(): CouponAdapter {
        val adapter = CouponAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<CouponBean> {
            override fun onItemClick(bean: CouponBean, position: Int) {
                // VIP coupons are redeemed in place; an unavailable one only shows a toast, and no
                // request is sent.
                if (bean.isTypeVIP()) {
                    if (!bean.isAvailable()) {
                        ToastUtil.showShortUncached("该优惠券还不能使用！")
                        return
                    }
                    showLoading()
                    presenter?.useVipCoupon(bean.id!!)
                } else {
                    addFragment(RechargeFragment().setSource(10))
                }
            }
        })
        return adapter

    }

    protected fun newViewCallback(): CouponView {
        return object : CouponView {
            override fun showAccountInfo(response: AccountInfoResponse) {
                dismissLoading()
                // After a successful redemption the account data is saved, the remaining VIP days
                // are shown, and the list is reloaded from page 1 so it reflects the used coupon.
                response.saveData()
                ToastUtil.showShortUncached("优惠券使用成功，VIP天数剩余${response.vipdaycount}天。")
                showLoading()
                onPull2Refresh()
            }

            override fun showCouponList(response: CouponListResponse) {
                dismissLoading()
                springView.onFinishFreshAndLoad()
                if (page == 1) {
                    adapter.setData(response.data?.discountsTicketData)

                    val pf = parentFragment
                    if (pf is CouponFragment) {
                        pf.updateCounts(response.data?.countData)
                    }
                } else {
                    adapter.addData(response.data?.discountsTicketData)
                }
                // The page counter advances only when this response returned items.
                // Example: page 1 returns 10 items, so page becomes 2 and the next
                // load-more requests page 2.
                val hasData = adapter.itemCount > 0
                if (!response.data?.discountsTicketData.isNullOrEmpty()) {
                    page += 1
                }
                notifyView(hasData)
            }

            override fun onCouponError(errorCode: Int, errorStr: String) {
                // A failure leaves page unchanged, so the next load-more asks for the same page
                // again.
                dismissLoading()
                springView.onFinishFreshAndLoad()
                ToastUtil.showShortUncached(errorStr)
            }
        }
    }

    override fun initAction() {
        // When no arguments are set, the fields keep their initial values.
        status = arguments?.getInt(KEY_STATUS) ?: status
        type = arguments?.getString(KEY_TYPE) ?: type

        setEmptyTip("亲~ 你还没有优惠券哦~")
        setEmptyImageRes(R.mipmap.ic_empty_coupon)

        notifyView(false)
        presenter?.loadCoupons(page, status, type)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the visible hint turns true, the list restarts from page 1.
        if (isVisibleToUser)
            onPull2Refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPull2Refresh() {
        page = 1
        presenter?.loadCoupons(page, status, type)
    }


    override fun onPull2LoadMore() {
        // Requests page as it was last advanced by a non-empty response.
        presenter?.loadCoupons(page, status, type)
    }

    override fun attachView() {
        setContainerBg(R.color.colorLineGray)
    }

    companion object {
        private const val KEY_STATUS = "key_status"
        private const val KEY_TYPE = "key_type"
        /**
         * The filters go into the arguments bundle so they survive when the system re-creates the
         * fragment.
         */
        fun createFragment(status: Int = 0, type: String = ""): CouponListFragment {
            val fragment = CouponListFragment()
            val args = Bundle()
            args.putInt(KEY_STATUS, status)
            args.putString(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}
