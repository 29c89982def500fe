/*
 * Floating popup for user pushes whose layout is chosen in init from the constructor arguments: a
 * single bean gives one tappable image, a list gives a horizontal RecyclerView, and with neither
 * the view waits for bindPushList. Taps in the first two modes and on sub-list items report the
 * push's jump_url with pId to PushHelper.onPushClicked and detach the popup, while the image and
 * title taps of the third mode go to PushCallbackHolder. Image heights follow the loaded bitmap's
 * aspect ratio: BitmapLoadListener sets the height at once when the width is known, and otherwise
 * stores the ratio for use after layout.
 */
package com.jalteria.read.app.android.view.push

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.resources.ids.ResourceIds
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalteria.read.app.android.adapter.PushAdapter
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.vo.PushSimpleBean
import com.jalteria.read.app.android.helper.PushHelper
import com.jalteria.read.app.android.widget.AttachableFrameLayout
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.view_push_small_image.view.*

/**
 * 用户消息悬浮窗
 *
 * The popup has two modes. A single bean shows one image, and a list shows a horizontal strip. If
 * both are null, bindPushList fills it with an image and titles.
 */
class PushSmallImageView constructor(context: Context, private val pId:String, private var pushBean: PushSimpleBean? = null, private val list:List<PushSimpleBean>? = null): AttachableFrameLayout(context) {


    // Bitmap height divided by width, stored by BitmapLoadListener when iv_image has no width yet;
    // 0.0 means no ratio is known.
    private var ratio:Float = 0.0f
    // Sub-list adapter, created by bindPushList only when it gets more than one item.
    private var adapter: PushAdapter? = null

    companion object {
        /**
         * Single-image mode.
         */
        fun create(context: Context, pId: String, pushBean: PushSimpleBean): PushSmallImageView {
            return PushSmallImageView(context,pId,pushBean)
        }
        /**
         * Strip mode: pushBean stays null.
         */
        fun create(context: Context, pId: String, list: List<PushSimpleBean>): PushSmallImageView {
            return PushSmallImageView(context,pId,null,list)
        }
    }


    init {
        View.inflate(context,R.layout.view_push_small_image,this)
        // Single-bean mode: a tap on the popup outside the image dismisses it, and a tap on the
        // image reports the push and dismisses.
        if(pushBean != null) {
            findViewById<ImageView>(ResourceIds.iv_image).loadImage(pushBean!!.icon,listener = BitmapLoadListener(this))
            setOnClickListener(DismissClickListener(this))
            findViewById<ImageView>(ResourceIds.iv_image).setOnClickListener(PushClickListener(this))
        }else if(list != null){
            findViewById<ImageView>(ResourceIds.iv_close).visibility = View.VISIBLE
            findViewById<ImageView>(ResourceIds.iv_close).setOnClickListener(DismissClickListener(this))
            val adapter = PushSmallImageViewRecycler.create(context, callback = PushSimpleCallback(this))
            adapter.setList(list)
            findViewById<RecyclerView>(R.id.rv_image).layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            findViewById<RecyclerView>(R.id.rv_image).adapter = adapter


        }else{
            // Neither bean nor list: this branch sets up the views bindPushList fills; the close
            // button only detaches.
            iv_close.setOnClickListener {
                this@PushSmallImageView.detach()
            }

            // 保证宽度不变，按比例调整高度
            iv_image.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // Runs once per frame until the height is set. Returning true always lets the frame
                // draw. ratio is height divided by width, so a width of 300 px with ratio 0.5 gives a
                // height of 150 px.
                override fun onPreDraw(): Boolean {
                    // The listener is added in init, so if no ratio is stored by its first
                    // pre-draw it removes itself, and a ratio stored later is applied by
                    // BitmapLoadListener instead.
                    if (this@PushSmallImageView.ratio <= 0) {
                        iv_image.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                    val layoutParams = iv_image.layoutParams
                    val width = iv_image.width
                    // Before layout the width is 0, so the listener stays and tries again on the
                    // next frame.
                    if (width <= 0 || layoutParams == null) {
                        return true
                    }
                    val newHeight = (width * this@PushSmallImageView.ratio).toInt()
                    // A height that rounds to 0 leaves the params unchanged, but the listener is
                    // removed either way.
                    if (newHeight > 0) {
                        layoutParams.height = newHeight
                        iv_image.layoutParams = layoutParams
                    }
                    iv_image.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }

            })

            iv_image.setOnClickListener {
                // In this mode pushBean is null until bindPushList sets it, so taps before then do
                // nothing; the two title views below use the same check.
                if (this@PushSmallImageView.pushBean == null) {
                    return@setOnClickListener
                }
                PushCallbackHolder.onClick(this@PushSmallImageView.pushBean!!)
            }

            tv_title_single.setOnClickListener {
                if (this@PushSmallImageView.pushBean == null) {
                    return@setOnClickListener
                }
                PushCallbackHolder.onClick(this@PushSmallImageView.pushBean!!)
            }
            tv_title_sub_single.setOnClickListener {
                if (this@PushSmallImageView.pushBean == null) {
                    return@setOnClickListener
                }
                PushCallbackHolder.onClick(this@PushSmallImageView.pushBean!!)
            }
        }
    }

    override fun configureLayoutParams(
            layoutParams: WindowManager.LayoutParams
    ) {
        // The window fills the screen in both directions.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    fun bindPushList(datas: ArrayList<PushSimpleBean>?) {
        // Null or empty input returns before anything is reported or shown.
        if (datas == null || datas.isEmpty()) {
            return
        }

        // When the window cannot be attached, only pId is recorded and no views are bound.
        if (!canAttach()) {
            PushHelper.reportMessageRead(pId)
            return
        }

        // The first item drives the image and the top title; with three items, item 0 is shown on
        // top and items 1 and 2 go to the tv_data list.
        pushBean = datas[0]
        iv_image.loadImage(pushBean!!.icon, listener = BitmapLoadListener(this))
        // 多个标题
        if (datas.size > 1) {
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
            // One item: the multiple-title view turns INVISIBLE, so it keeps its space, while the
            // single title and subtitle show and tv_data is hidden.
            tv_title_multiple.visibility = View.INVISIBLE
            tv_title_single.visibility = View.VISIBLE
            tv_title_sub_single.visibility = View.VISIBLE
            tv_title_single.text = pushBean?.title
            tv_title_sub_single.text = pushBean?.subTitle
            tv_data.visibility = View.GONE
        }
        // Reached only when canAttach returned true above.
        attach()
    }

    // These accessors are used by the nested listener classes, which hold the popup but are not
    // inner classes.
    private fun setRatio(ratio: Float){
        this.ratio = ratio
    }

    private fun getRatio():Float{
        return ratio
    }

    private fun getPushBean():PushSimpleBean? {
        return pushBean
    }

    private fun getPushId():String {
        return pId
    }

    // Item click for both the strip and the sub-list: reports the tapped item's jump_url with the
    // popup's pId, then detaches; a null item passes a null link.
    private class PushSimpleCallback(private val popup:PushSmallImageView) : OnItemClickListener<PushSimpleBean?>{
        override fun onItemClick(item: PushSimpleBean?, position: Int) {
            PushHelper.onPushClicked(item?.jump_url, popup.getPushId())
            popup.detach()
        }
    }

    // Sizes iv_image from the loaded bitmap's aspect ratio; a result that is not a BitmapDrawable
    // leaves the height as it is.
    private class BitmapLoadListener(private val popup: PushSmallImageView): RequestListener<Drawable>{
        override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
        ): Boolean {
            if (resource !is BitmapDrawable) return false
            val img = resource.bitmap
            // Width known: height = width * img.height / img.width, so a 600x300 bitmap in a 500
            // px wide view gives 250 px.
            if(popup.findViewById<ImageView>(ResourceIds.iv_image).width > 0 ) {
                val lyp = popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams as ViewGroup.LayoutParams
                val h = (1.0f * img.height / img.width) * (popup.findViewById<ImageView>(ResourceIds.iv_image).width)
                lyp.height = h.toInt()
                popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams = lyp
            }else {
                // 宽度未知时先记下宽高比，等布局完成后再调整高度
                popup.setRatio(1.0f*img.height/img.width)
                // Laid out with no layout pending: the stored ratio is applied now, but only if
                // the width has become positive.
                if(ViewCompat.isLaidOut(popup.findViewById<ImageView>(ResourceIds.iv_image)) && !popup.findViewById<ImageView>(ResourceIds.iv_image).isLayoutRequested) {
                    if(popup.findViewById<ImageView>(ResourceIds.iv_image).width > 0 && popup.getRatio() > 0) {
                        popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams.height =
                                (popup.findViewById<ImageView>(ResourceIds.iv_image).width * popup.getRatio()).toInt()
                    }
                }else{
                    // Otherwise a layout listener applies the ratio after the next layout; it
                    // removes itself first so it runs only once.
                    popup.findViewById<ImageView>(ResourceIds.iv_image).addOnLayoutChangeListener(object:View.OnLayoutChangeListener{
                        override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            if(popup.findViewById<ImageView>(ResourceIds.iv_image).width > 0 && popup.getRatio() > 0) {
                                popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams.height =
                                        (popup.getRatio() * popup.findViewById<ImageView>(ResourceIds.iv_image).width).toInt()
                            }
                        }

                    })

                }
            }
            // Returning false lets Glide put the drawable into the view as usual.
            return false
        }
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
        ): Boolean {
            // false leaves failure handling to Glide.
            return false
        }

    }

    // One-shot pre-draw listener that applies the stored ratio to iv_image. It removes itself from
    // the observer it was given while that observer is alive, else from the view's current
    // observer, since a ViewTreeObserver that is no longer alive throws when used.
    private class HeightAdjuster(private val view: View,private val observer: ViewTreeObserver,private val popup: PushSmallImageView): ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if(popup.findViewById<ImageView>(ResourceIds.iv_image).width > 0 && popup.getRatio() > 0)
                popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams.height = (popup.getRatio() * (popup.findViewById<ImageView>(ResourceIds.iv_image)).width).toInt()
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // true lets the current frame draw.
            return true
        }
    }
    // Redirects a click to iv_image, so its own listener handles it.
    private class ImageClickListener2(private val popup: PushSmallImageView):View.OnClickListener{
        override fun onClick(clicked: View?) {
            popup.findViewById<ImageView>(ResourceIds.iv_image).performClick()
        }
    }
    // Same redirect to iv_image's click listener.
    private class ImageClickListener(private val popup: PushSmallImageView):View.OnClickListener{
        override fun onClick(clicked: View?) {
            popup.findViewById<ImageView>(ResourceIds.iv_image).performClick()
        }
    }
    // Reads pushBean at click time, reports its jump_url with pId, then detaches.
    private class PushClickListener(private val popup: PushSmallImageView): View.OnClickListener {
        override fun onClick(v: View?) {
            PushHelper.onPushClicked(popup.getPushBean()?.jump_url, popup.getPushId())
            popup.detach()
        }
    }

    // Closes the popup without reporting a click.
    private class DismissClickListener(private val popup:PushSmallImageView): View.OnClickListener {
        override fun onClick(v: View?) {
            popup.detach()
        }
    }
}
