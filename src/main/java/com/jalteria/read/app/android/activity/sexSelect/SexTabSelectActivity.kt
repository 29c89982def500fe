/*
 * Lets the user pick interest tags for a sex type before entering the main screen. onCreate
 * creates the presenter, an empty tagList and a TagAdapter bound to the flow layout, styles the
 * header from the stored nav id, then requests that type's tags. Results come back through the
 * TagView methods showTagList and onTagError. The listener classes in this package share this
 * activity's internal fields: TagSelectListener records selected positions,
 * ExchangeSexClickListener flips sexType and reloads tags, and ConfirmClickListener turns
 * positions into tags and saves them.
 */
package com.jalteria.read.app.android.activity.sexSelect

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.adapter.TagAdapter
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.android.entity.response.TagBean
import com.jalteria.read.app.android.entity.response.TagListResponse
import com.jalteria.read.app.android.presenter.TagPresenter
import com.jalteria.read.app.android.view2.TagView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.zhy.view.flowlayout.TagFlowLayout

class SexTabSelectActivity : BaseAty(), TagView {
    internal var presenter: TagPresenter? = null
    /**
     * showTagList clears and refills this list in place rather than assigning a new one, so the
     * reference given to TagAdapter stays the one being updated.
     */
    internal var tagList: ArrayList<TagBean>? = null
    internal var selectedTags: ArrayList<TagBean>? = null
    internal var adapter: TagAdapter? = null
    /**
     * This is null until the flow layout first reports a selection, and ConfirmClickListener saves
     * no tags while it is null.
     */
    internal var selectedPositions: Set<Int>? = null
    /**
     * Starts at the sex chosen before (navId). ExchangeSexClickListener toggles it between 2 and 3,
     * and ConfirmClickListener copies it into navId.
     */
    internal var sexType = NavIdStore.getNavId()

    override fun hasFragment(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sex_tab_select)
        initView()
        initListeners()
    }

    private fun initView() {
        presenter = TagPresenter()
        presenter?.attach(this)
        tagList = ArrayList()
        adapter = TagAdapter(this@SexTabSelectActivity, tagList!!)
        val tab = findViewById<TagFlowLayout>(ResourceIds.tagflowlayout)
        tab.setAdapter(adapter)

        // The header follows the stored nav id, which equals sexType here because sexType was just
        // initialised from it. Any value other than 2 or 3 leaves the header as laid out.
        if (NavIdStore.getNavId() == 2) {
            findViewById<ImageView>(ResourceIds.iv_sex).setImageResource(R.mipmap.ic_sex_select_male)
            findViewById<TextView>(ResourceIds.tv_sex).text = "女生"
            findViewById<TextView>(ResourceIds.tv_select_ok).setBackgroundColor(ResourceHelper.getColor(R.color.sex_select_yellow))
            val tvYellow = ResourceHelper.getDrawable(R.mipmap.ic_exchange_yellow)
            tvYellow.setBounds(//必须设置图片大小，否则不显示
                0,
                0,
                tvYellow.minimumWidth,
                tvYellow.minimumHeight
            )
            findViewById<TextView>(ResourceIds.tv_sex).setCompoundDrawables(tvYellow, null, null, null)
        } else if (NavIdStore.getNavId() == 3) {
            findViewById<ImageView>(ResourceIds.iv_sex).setImageResource(R.mipmap.ic_sex_select_female)
            findViewById<TextView>(ResourceIds.tv_sex).text = "男生"
            findViewById<TextView>(ResourceIds.tv_select_ok).setBackgroundColor(ResourceHelper.getColor(R.color.sex_select_bule))
            val tvBule = ResourceHelper.getDrawable(R.mipmap.ic_exchange_bule)
            tvBule.setBounds(//必须设置图片大小，否则不显示
                0,
                0,
                tvBule.minimumWidth,
                tvBule.minimumHeight
            )
            findViewById<TextView>(ResourceIds.tv_sex).setCompoundDrawables(tvBule, null, null, null)
        }
        findViewById<TagFlowLayout>(ResourceIds.tagflowlayout).setOnSelectListener(TagSelectListener(this))
        adapter!!.setSexType(NavIdStore.getNavId())
        adapter!!.notifyDataChanged()
    }

    private fun initListeners() {
        // The fetch starts only after initView, because showTagList needs tagList and adapter to
        // exist already.
        presenter?.loadTags(NavIdStore.getNavId())
        findViewById<TextView>(ResourceIds.tv_select_ok).setOnClickListener(ConfirmClickListener(this))
        findViewById<LinearLayout>(ResourceIds.ll_exchange_sex).setOnClickListener(ExchangeSexClickListener(this))
    }

    override fun onTagError(code: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    override fun showTagList(response: TagListResponse) {
        tagList!!.clear()
        // Null or empty data leaves the list cleared, so the adapter shows no tags rather than the
        // previous set.
        if (response.data != null && response.data!!.size > 0) {
            tagList!!.addAll(response.data!!)
        }
        adapter!!.notifyDataChanged()
    }

    override fun onDestroy() {
        // This is paired with attach in initView and runs before super.onDestroy.
        presenter?.detach()
        super.onDestroy()
    }

}
