/*
 * Displays one DataInfoBean as a vertical list. newInstance stores the bean as a Serializable
 * argument under KEY_DATA, and initData reads it back into bean. initAction then starts the entry
 * animation, sets up the navigation bar and passes bean to a DataInfoAdapter. The fragment acts as
 * its own BookView for the BookPresenter, and errors reported to it are ignored.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalteria.read.app.android.adapter.DataInfoAdapter
import com.jalteria.read.app.android.entity.response.DataInfoBean
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimPresenterFgt
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_bulk_purchase_detail.*

class BulkPurchaseDetailFragment : BaseUpAnimPresenterFgt<BookView, BookPresenter>(), BookView {

    private var bean: DataInfoBean? = null
    private var adapter: DataInfoAdapter? = null


    override fun initPresenter(): BookPresenter? {
        return BookPresenter()
    }

    override fun initData() {
        if (arguments != null) {
            // The nullable cast gives null when KEY_DATA is absent, but a value of another type
            // would still fail the cast.
            bean = arguments!!.getSerializable(KEY_DATA) as DataInfoBean?
        }
    }

    override fun initView4Presenter(): BookView? {
        return this
    }

    override fun onError(code: Int, errorStr: String, s: String?) {
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.fragment_bulk_purchase_detail
    }

    override fun initAction() {
        super.initAction()

        startAnim()

        // The right-hand close icon leaves the screen through onBackPressed.
        navigation_bar
            .setTitle("批量购买详情")
            .setRightButton(R.mipmap.ic_bulk_buy_close, View.OnClickListener { onBackPressed() })
            .setStatusBarPadding(false)
            .setSplitHidden(true)

        val layoutManager = FLinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)

        recyclerview.layoutManager = layoutManager


        adapter = DataInfoAdapter()
        recyclerview.adapter = adapter
        // bean is passed as it is, so the adapter gets null if the fragment was built without
        // arguments.
        adapter!!.setData(bean)
    }

    companion object {
        private const val KEY_DATA = "key_data"

        @JvmStatic
        fun newInstance(bean: DataInfoBean): BulkPurchaseDetailFragment {
            val fragment = BulkPurchaseDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
