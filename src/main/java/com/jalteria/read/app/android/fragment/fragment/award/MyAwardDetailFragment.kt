/*
 * Shows the details of one prize. newInstance stores the id in the arguments, and initAction reads
 * it back, shows loading and asks RewardPresenter for that prize. The presenter answers through
 * the LotteryView2 methods this fragment implements: showPrizeDetail on success or onError on
 * failure. showPrizeDetail fills the text views with fixed labels and appends the state and the
 * description as colored spans after them.
 */
package com.jalteria.read.app.android.fragment.fragment.award

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.response.MyPrizeDetailResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.RewardPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.LotteryView2
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_my_award_detail.*

/**
 * 我的奖品详情
 */
class MyAwardDetailFragment : BasePresenterFragment<LotteryView2, RewardPresenter>(),
    LotteryView2 {

    // Stays empty if the fragment has no arguments, and the empty id is then sent to the
    // presenter.
    private var prizeId: String = ""

    companion object {

        fun newInstance(id: String): MyAwardDetailFragment {
            val fragment = MyAwardDetailFragment()
            val bundle = Bundle()
            // The key "id" must match the one read in initAction.
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }

    }

    // Supplies this fragment as the LotteryView2 instance for the presenter.
    override fun initView4Presenter(): LotteryView2? {
        return this
    }

    override fun initPresenter(): RewardPresenter? {
        return RewardPresenter()
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun initData() {
        navigation_bar.setTitle("我的奖品")
    }

    override fun initAction() {
        arguments?.let {
            // The !! throws if arguments exist without an "id" entry; newInstance always sets it.
            prizeId = it.getString("id")!!
        }

        // Loading is dismissed again in showPrizeDetail or onError.
        showLoading()
        presenter?.loadPrizeDetail(prizeId)
    }

    @SuppressLint("SetTextI18n")
    override fun showPrizeDetail(response: MyPrizeDetailResponse) {
        dismissLoading()
        // The label is set first and the span is appended after it, so only the state text turns
        // orange.
        tv_state.text = "订单状态："
        val spannableString = SpannableString(response.data!!.stateText)
        val colorSpan = ForegroundColorSpan(ResourceHelper.getColor(R.color.text_color_orange))
        // The span covers index 0 to length, the whole state text; with EXCLUSIVE_EXCLUSIVE, text
        // later inserted at either edge is not colored.
        spannableString.setSpan(colorSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_state.append(spannableString)
        iv_award_image.loadImage(response.data!!.image, R.mipmap.ic_award_gold_bean)
        tv_name.text = response.data!!.name

        // sourse is the response field name as it stands.
        tv_source.text = "订单来源：${response.data!!.sourse}"
        tv_order_no.text = "订单编号：${response.data!!.orderNo}"
        tv_order_time.text = "下单时间：${response.data!!.orderTime}"
        tv_detail.text = "商品详情："
        val spannableString1 = SpannableString(response.data!!.desc)
        val colorSpan1 = ForegroundColorSpan(ResourceHelper.getColor(R.color.text_color_gray))
        spannableString1.setSpan(colorSpan1, 0, spannableString1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_detail.append(spannableString1)
    }

    override fun onError(errorCode: Int, errorStr: String) {
        dismissLoading()
        // Only error code 7 shows a toast; any other code only dismisses loading.
        when (errorCode) {
            7 -> {
                ToastUtil.showShort(errorStr)
            }
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_my_award_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
