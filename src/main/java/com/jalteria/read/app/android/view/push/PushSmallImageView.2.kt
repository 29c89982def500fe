package com.jalteria.read.app.android.view.push

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.jalteria.read.app.android.adapter.PushAdapter
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.vo.PushSimpleBean
import com.jalteria.read.app.android.helper.FlagHolder
import com.jalteria.read.app.android.widget.AttachableFrameLayout
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.view_push_small_image.view.*

/**
 * 用户消息悬浮窗
 */
class PushSmallImageView(context: Context, pId: String) : AttachableFrameLayout(context) {

    private var pushBean: PushSimpleBean? = null
    private var adapter: PushAdapter? = null
    private var ratio: Float = 0f
    private val pushId: String = pId

    init {
        View.inflate(context, R.layout.view_push_small_image, this)

        iv_close.setOnClickListener {
            this@PushSmallImageView.detachFromWindow()
        }

        // 保证宽度不变，按比例调整高度
        iv_image.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            // Runs once per frame until the height is set. Returning true always lets the frame
            // draw. ratio is width divided by height, so a width of 300 px with ratio 1.5 gives a
            // height of 200 px.
            override fun onPreDraw(): Boolean {
                // With no positive ratio the listener removes itself and leaves the image height
                // as laid out.
                if (this@PushSmallImageView.ratio <= 0) {
                    iv_image.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
                val layoutParams = iv_image.layoutParams
                val width = iv_image.width
                // Before the first layout the width is 0; the listener stays registered and tries
                // again on the next frame.
                if (width <= 0 || layoutParams == null) {
                    return true
                }
                val newHeight = (width / this@PushSmallImageView.ratio).toInt()
                if (newHeight > 0) {
                    layoutParams.height = newHeight
                    iv_image.layoutParams = layoutParams
                }
                iv_image.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }

        })

        // Clicks do nothing until bindPushList has set pushBean.
        iv_image.setOnClickListener {
            if (pushBean == null) {
                return@setOnClickListener
            }
            PushCallbackHolder.onClick(pushBean!!)
        }

        tv_title_single.setOnClickListener {
            if (pushBean == null) {
                return@setOnClickListener
            }
            PushCallbackHolder.onClick(pushBean!!)
        }
        tv_title_sub_single.setOnClickListener {
            if (pushBean == null) {
                return@setOnClickListener
            }
            PushCallbackHolder.onClick(pushBean!!)
        }
    }

    // Width and height are both MATCH_PARENT, so the window covers the whole screen.
    override fun configureLayoutParams(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = params.height

    }

    fun bindPushList(datas: ArrayList<PushSimpleBean>?) {
        if (datas == null || datas.isEmpty()) {
            return
        }

        // When the window cannot be attached, only pushId is recorded and no views are bound.
        if (!canAttach()) {
            FlagHolder.record(pushId)
            return
        }

        // The first item always supplies the image and the header title, whatever the list size.
        pushBean = datas[0]
        iv_image.loadImage(pushBean!!.icon, loadListener = BitmapLoadListener(this))
        // 多个标题
        if (datas.size > 1) {
            // Several items: the first item's title is the header, and the remaining items go into
            // tv_data.
            tv_title_multiple.visibility = View.VISIBLE
            tv_title_multiple.text = pushBean!!.title
            tv_title_single.visibility = View.GONE
            tv_title_sub_single.visibility = View.GONE
            tv_data.visibility = View.VISIBLE
            adapter = PushAdapter()
            adapter?.setOnItemClickListener(PushSimpleCallback(this))
            tv_data.layoutManager = FLinearLayoutManager(context)
            tv_data.adapter = adapter
            // 把第一个去掉只显示子列表
            val newList = ArrayList(datas.subList(1, datas.size))
            adapter?.setData(newList)

        } else {
            // INVISIBLE rather than GONE, so the multiple-title view still holds its space in the
            // single-item layout.
            tv_title_multiple.visibility = View.INVISIBLE
            tv_title_single.visibility = View.VISIBLE
            tv_title_sub_single.visibility = View.VISIBLE
            tv_title_single.text = pushBean?.title
            tv_title_sub_single.text = pushBean?.subTitle
            tv_data.visibility = View.GONE
        }
        // Attached only after every child is filled, so the window never shows half-bound content.
        attach()
    }
}
