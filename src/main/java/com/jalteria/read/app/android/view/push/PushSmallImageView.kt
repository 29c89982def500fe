package com.jalteria.read.app.android.view.push

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.g.v
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.resources.ids.ResourceIds
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.vo.PushSimpleBean
import com.jalteria.read.app.android.helper.FlagHolder
import com.jalteria.read.app.android.widget.AttachableFrameLayout
import com.jalteria.yunyue.R

/**
 * The popup has two modes. A single bean shows one image, and a list shows a horizontal strip. If
 * both are null, only the layout is inflated and no listener is set.
 */
class PushSmallImageView constructor(context: Context, private val pId:String, private val pushBean: PushSimpleBean? = null, private val list:List<PushSimpleBean>? = null): AttachableFrameLayout(context) {


    /**
     * This holds the loaded image's height/width. It stays 0 until known, and every use checks for
     * > 0.
     */
    private var ratio:Float = 0.0f

    companion object {
        fun create(context: Context, pId: String, pushBean: PushSimpleBean): PushSmallImageView {
            return PushSmallImageView(context,pId,pushBean)
        }
        fun create(context: Context, pId: String, list: List<PushSimpleBean>): PushSmallImageView {
            return PushSmallImageView(context,pId,null,list)
        }
    }


    init {
        View.inflate(context,R.layout.view_push_small_image,this)
        // In single mode, a tap on the root outside the image dismisses the popup, and a tap on
        // the image follows jump_url and then dismisses it.
        if(pushBean != null) {
            findViewById<ImageView>(ResourceIds.iv_image).loadImage(pushBean.image,listener = BitmapLoadListener(this))
            setOnClickListener(DismissClickListener(this))
            findViewById<ImageView>(ResourceIds.iv_image).setOnClickListener(PushClickListener(this))
        }else if(list != null){
            // In list mode there is no root tap handler, so the close button is made visible as
            // the way out.
            findViewById<ImageView>(ResourceIds.iv_close).visibility = View.VISIBLE
            findViewById<ImageView>(ResourceIds.iv_close).setOnClickListener(DismissClickListener(this))
            val adapter = PushSmallImageViewRecycler.create(context, callback = PushSimpleCallback(this))
            adapter.setList(list)
            findViewById<RecyclerView>(ResourceIds.rv_image).layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            findViewById<RecyclerView>(ResourceIds.rv_image).adapter = adapter


        }
    }

    override fun configureLayoutParams(
            layoutParams: WindowManager.LayoutParams
    ) {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
    }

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

    private class PushSimpleCallback(private val popup:PushSmallImageView) : OnItemClickListener<PushSimpleBean?>{
        override fun onItemClick(item: PushSimpleBean?, position: Int) {
            // A null item passes a null action. The popup detaches after every item tap.
            FlagHolder.onPushRegistered(item?.jump_url, popup.getPushId())
            popup.detach()
        }
    }

    private class BitmapLoadListener(private val popup: PushSmallImageView): RequestListener<Drawable>{
        override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
        ): Boolean {
            val img = ((resource as BitmapDrawable).bitmap)
            // When the width is already known, the height is set at once. For example, a 400x200
            // image in a 1080px-wide view gives 540.
            if(popup.findViewById<ImageView>(ResourceIds.iv_image).width > 0 ) {
                val lyp = popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams as ViewGroup.LayoutParams
                val h = (1.0f * img.height / img.width) * (popup.findViewById<ImageView>(ResourceIds.iv_image).width)
                lyp.height = h.toInt()
                popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams = lyp
            }else {
                // 宽度未知时先记下宽高比，等布局完成后再调整高度
                popup.setRatio(1.0f*img.height/img.width)
                // When this check passes and no layout is pending, the width is read now.
                // Otherwise the height waits for the next layout change.
                if(v.z(popup.findViewById<ImageView>(ResourceIds.iv_image)) && !popup.findViewById<ImageView>(ResourceIds.iv_image).isLayoutRequested) {
                    if(popup.findViewById<ImageView>(ResourceIds.iv_image).width > 0 && popup.getRatio() > 0) {
                        popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams.height =
                                (popup.findViewById<ImageView>(ResourceIds.iv_image).width * popup.getRatio()).toInt()
                    }
                }else{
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
                            // The listener removes itself first so it adjusts the height only
                            // once.
                            view.removeOnLayoutChangeListener(this)
                            if(popup.findViewById<ImageView>(ResourceIds.iv_image).width > 0 && popup.getRatio() > 0) {
                                popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams.height =
                                        (popup.getRatio() * popup.findViewById<ImageView>(ResourceIds.iv_image).width).toInt()
                            }
                        }

                    })

                }
            }
            // Returning false lets Glide still set the drawable on the image view.
            return false
        }
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
        ): Boolean {
            return false
        }

    }

    /**
     * This applies the stored ratio once before a draw and then unregisters. A dead observer
     * cannot remove listeners, so the view's current observer is used instead.
     */
    private class HeightAdjuster(private val view: View,private val observer: ViewTreeObserver,private val popup: PushSmallImageView): ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if(popup.findViewById<ImageView>(ResourceIds.iv_image).width > 0 && popup.getRatio() > 0)
                popup.findViewById<ImageView>(ResourceIds.iv_image).layoutParams.height = (popup.getRatio() * (popup.findViewById<ImageView>(ResourceIds.iv_image)).width).toInt()
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Returning true lets the pending frame draw.
            return true
        }
    }
    /**
     * Forwards the click to the image, so the image's own listener decides the action.
     */
    private class ImageClickListener2(private val popup: PushSmallImageView):View.OnClickListener{
        override fun onClick(clicked: View?) {
            popup.findViewById<ImageView>(ResourceIds.iv_image).performClick()
        }
    }
    private class ImageClickListener(private val popup: PushSmallImageView):View.OnClickListener{
        override fun onClick(clicked: View?) {
            popup.findViewById<ImageView>(ResourceIds.iv_image).performClick()
        }
    }
    private class PushClickListener(private val popup: PushSmallImageView): View.OnClickListener {
        override fun onClick(v: View?) {
            // A null bean passes a null jump_url.
            FlagHolder.onPushRegistered(popup.getPushBean()?.jump_url, popup.getPushId())
            popup.detach()
        }
    }

    private class DismissClickListener(private val popup:PushSmallImageView): View.OnClickListener {
        override fun onClick(v: View?) {
            popup.detach()
        }
    }
}
