/*
 * Binds one message row. bindMessage colors the title, time and content by read state, marks
 * unread titles with a small red dot, and starts an image load when the message has an image URL.
 * The load reports back through a MessageImageTarget, which reveals the image container and sizes
 * it to the image's aspect ratio, but only if it is still the holder's current target. Because
 * imageTarget is replaced on every bind, a load that finishes after the row was rebound to another
 * message is dropped.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.GlideUtils
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.response.MessageBean
import com.jalteria.read.app.util.DateUtils
import com.jalteria.read.app.util.Screen
import com.jalteria.yunyue.R
import com.liaoinstan.springview.utils.DensityUtil

class MessageHolder(itemView: View) : BaseViewHolder(itemView) {


    /**
     * Kept so that showImage, which runs later when the image arrives, can read the bound
     * message's isActived flag.
     */
    private var message: MessageBean? = null
    private val titleView: TextView
    private val timeView: TextView
    private val contentView: TextView
    private val imageContainer: View
    private val imageView: ImageView
    private val endView: View
    private var margin: Int = 0
    private var imageTarget: MessageImageTarget? = null

    init {
        titleView = itemView.findViewById(R.id.tv_title) as TextView
        timeView = itemView.findViewById(R.id.tv_time) as TextView
        imageContainer = itemView.findViewById(R.id.fl_image)
        endView = itemView.findViewById(R.id.tv_end)
        imageView = itemView.findViewById(R.id.iv_image) as ImageView
        contentView = itemView.findViewById(R.id.tv_content) as TextView
        margin = DensityUtil.dp2px(5f)
        // The row gets full width and content height in code, because the inflated view has no
        // parent to supply layout params.
        itemView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(data: Any) {
        val notice = data as MessageBean
        bindMessage(notice)
    }

    fun bindMessage(message: MessageBean) {
        this.message = message
        titleView.setTextColor(ResourceHelper.getColor(if (message.hasBeenRead) R.color.text_color_gray_c else R.color.text_color_black))
        titleView.text = message.title
        if (!message.hasBeenRead) {
            // unread marker: a small red dot drawn after the title
            val ss = SpannableString("  ")
            // The dot spans only the second of the two spaces, index 1 to 2, which leaves the
            // first space as a gap after the title; margin makes it 5dp wide and 15dp tall.
            val drawable = ResourceHelper.getDrawable(R.drawable.ic_red_small)
            drawable.setBounds(0, 0, margin, margin * 3)
            ss.setSpan(ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleView.append(ss)
        }
        timeView.setTextColor(ResourceHelper.getColor(if (message.hasBeenRead) R.color.text_color_gray_c else R.color.text_color_gray))
        timeView.text = DateUtils.formatDate(message.sendTime)
        contentView.visibility = if (!TextUtils.isEmpty(message.content)) {
            contentView.text = message.content
            contentView.setTextColor(ResourceHelper.getColor(if (message.hasBeenRead) R.color.text_color_gray_c else R.color.text_color_gray))
            View.VISIBLE
        } else {
            View.GONE
        }
        // The container starts hidden on every bind and appears only once an image arrives, so a
        // recycled row does not keep an old image area.
        imageContainer.visibility = View.GONE
        // Clearing the target first means no earlier load can pass the identity check in
        // MessageImageTarget.
        imageTarget = null
        if (!TextUtils.isEmpty(message.imageUrl)) {
            val target = MessageImageTarget(this)
            imageTarget = target
            GlideUtils.with(imageView).load(message.imageUrl).into(target)
        }
    }

    private fun showImage(drawable: Drawable?) {
        if (drawable == null || this.message == null) return
        imageContainer.visibility = View.VISIBLE
        // The end marker is hidden for active messages and shown for all others.
        endView.visibility = if (this.message!!.isActived) View.INVISIBLE else View.VISIBLE
        resizeImage(drawable)
    }

    private fun resizeImage(drawable: Drawable) {
        // Any drawable is accepted; its intrinsic size gives the aspect ratio.
        val scale = 1.0f * drawable.intrinsicHeight / drawable.intrinsicWidth
        // Example: a 1080px screen at 3x density gives 1080 - 90 = 990px of width; a 600x300 image
        // has scale 0.5, so the container becomes 495px tall.
        val width = Screen.getScreenWidth() - DensityUtil.dp2px(30f)
        val height = (width * scale).toInt()
        imageContainer.layoutParams.height = height
    }

    class MessageImageTarget(private val holder: MessageHolder) : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Results for a target that a later bind has replaced are ignored.
            if (holder.imageTarget !== this) return
            holder.imageView.setImageDrawable(resource)
            holder.showImage(resource)
        }
    }

    companion object {
        val factory = MessageHolderFactory()

        @JvmStatic
        fun create(context: Context): MessageHolder {
            return factory.create(context)
        }

    }
}
