/*
 * Builds the ad block shown on the reading page from ReadAdsData entries. Type 2 entries become
 * clickable full-width images and type 3 entries become text links inside one shared, framed
 * group. Every other type is ignored. The view can be attached to a FrameLayout at a given top
 * margin, or drawn off-screen into a bitmap that is handed to ReadActivity.
 */
package com.jalteria.read.app.android.view.readview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.ReadAdsBean
import com.jalteria.read.app.android.entity.response.ReadAdsData
import com.jalteria.read.app.util.Screen
import com.jalteria.yunyue.R
import com.liaoinstan.springview.utils.DensityUtil

/**
 * 阅读页面广告界面
 */
class ReadAdsView : LinearLayout {

    private val textTopPadding = DensityUtil.dp2px(5f)
    private val padding = DensityUtil.dp2px(15f)
    /**
     * Worked example: a 1080 px screen with padding 45 gives (1080 - 90) * 0.1969697 = 195, plus
     * 45 = 240. The added padding matches the bottom padding each image view sets on itself.
     */
    private val imageHeight: Int
    /**
     * This is created once per view and reused by every type-3 entry, so all text ads share one
     * background box.
     */
    private val groupLayout: LinearLayout

    constructor(context: Context?) : super(context) {
        imageHeight = ((Screen.getScreenWidth() - 2 * padding) *
                0.1969697f).toInt() + padding

        groupLayout = LinearLayout(this.context)

        orientation = VERTICAL
        // The top padding is twice the side padding, and the bottom padding is zero.
        setPadding(padding, padding * 2, padding, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        imageHeight = ((Screen.getScreenWidth() - 2 * padding) *
                0.1969697f).toInt() + padding

        groupLayout = LinearLayout(this.context)

        orientation = VERTICAL
        setPadding(padding, padding * 2, padding, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        imageHeight = ((Screen.getScreenWidth() - 2 * padding) *
                0.1969697f).toInt() + padding
        groupLayout = LinearLayout(this.context)

        orientation = VERTICAL
        setPadding(padding, padding * 2, padding, 0)
    }

    /**
     * Each call only adds children and never clears old ones. Calling it twice with the same data
     * duplicates the ads.
     */
    fun addAds(data: List<ReadAdsData>) {
        for (itemData in data) {
            when (itemData.type) {
                2 -> {
                    for (bean in itemData.dataList!!) {
                        val imageView = createImageItem(bean)
                        // Inserting at index 0 puts each new image above everything added earlier.
                        // For images [A, B], B ends up on top, and images come before the text
                        // group.
                        addView(imageView, 0, ViewGroup.LayoutParams(MATCH_PARENT, imageHeight))
                    }
                }

                3 -> {
                    if (itemData.dataList == null || itemData.dataList!!.isEmpty()) {
                        continue
                    }

                    // The group's orientation, padding and background are reapplied on every
                    // type-3 entry, so repeating them has no extra effect.
                    groupLayout.orientation = LinearLayout.VERTICAL
                    groupLayout.setPadding(padding, padding, padding, padding)
                    groupLayout.setBackgroundResource(R.drawable.bg_read_ads)

                    // groupLayout is one shared instance, so it can be added only once. A later
                    // type-3 entry adds its items to the same group.
                    if (groupLayout.parent == null) {
                        addView(groupLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    }

                    // Every type-3 entry adds its own "推荐阅读" title to the shared group, so two
                    // such entries show the title twice.
                    val titleText = TextView(context)
                    titleText.text = "推荐阅读"
                    titleText.setTextColor(ResourceHelper.getColor(R.color.text_color_black))
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionPixelOffset(R.dimen.main_text_size_sub_title).toFloat())
                    groupLayout.addView(titleText)

                    for (bean in itemData.dataList!!) {
                        val textView = createTextItem(bean)
                        groupLayout.addView(textView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    }
                }
            }
        }
    }

    /**
     * 生成快照
     */
    fun captureBitmap(): Bitmap {
        // The view is measured at the exact screen width with an unspecified height, so the
        // content takes its natural height. Layout must run before drawToBitmap, which needs a
        // laid-out view even when the view is not attached.
        val fullScreenSpec = View.MeasureSpec.makeMeasureSpec(Screen.getScreenWidth(), View.MeasureSpec.EXACTLY)
        val emptySpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(fullScreenSpec, emptySpec)
        layout(0, 0, Screen.getScreenWidth(), measuredHeight)
        // The view is made visible only for the draw. Setting alpha back to 0 afterwards leaves
        // the live view invisible while the bitmap keeps the content.
        alpha = 1f

        val bitmap = drawToBitmap()
        ReadActivity.setCapturedBitmap(bitmap)

        alpha = 0f
        return bitmap
    }

    /**
     * 产生一个文字项
     */
    private fun createTextItem(bean: ReadAdsBean): View {
        val textView = TextView(context)
        textView.text = bean.content
        textView.setTextColor(ResourceHelper.getColor(R.color.text_color_gray))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionPixelOffset(R.dimen.main_text_size_content).toFloat())
        // Limiting the text to one line keeps each text ad to a single row.
        textView.setLines(1)
        textView.setPadding(0, textTopPadding, 0, 0)
        textView.setOnClickListener(AdTextClickListener(bean))

        return textView
    }

    /**
     * 产生一个图片项
     */
    private fun createImageItem(bean: ReadAdsBean): View {
        val imageView = ImageView(context)
        imageView.setPadding(0, 0, 0, padding)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        // AdLoadListener posts the load-finished event when this image is ready.
        imageView.loadImage(bean.url, 0, listener = AdLoadListener())
        imageView.setOnClickListener(AdImageClickListener(bean))
        return imageView
    }

    /**
     * If the view already has a parent, only the top margin is changed and the parent argument is
     * not used. The margin is set only when the existing params are FrameLayout params.
     */
    fun attachTo(parent: FrameLayout, topMargin: Int) {
        if (this.parent != null) {
            val params = layoutParams
            if (params is FrameLayout.LayoutParams) {
                params.topMargin = topMargin
            }
            // Reassigning the same params object makes the view lay itself out again with the new
            // margin.
            layoutParams = layoutParams
        } else {
            val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            layoutParams.topMargin = topMargin
            layoutParams.gravity = Gravity.TOP
            parent.addView(this, layoutParams)
        }
    }

    /**
     * Does nothing when the view is detached, so calling it more than once is harmless.
     */
    fun removeFromParent() {
        if (parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }
}
