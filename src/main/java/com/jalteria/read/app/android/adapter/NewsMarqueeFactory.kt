/*
 * Builds, for the marquee library, a fresh row view for each NewsBean it is asked about. Every row
 * is made in code with no layout file, and its dp sizes are turned into pixels with the screen
 * density.
 */
package com.jalteria.read.app.android.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gongwen.marqueen.MarqueeFactory
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.NewsBean
import com.jalteria.yunyue.R

/**
 * One marquee line per news item: its image, then its title.
 */
class NewsMarqueeFactory(context: Context) : MarqueeFactory<LinearLayout, NewsBean>(context) {

    override fun generateMarqueeItemView(data: NewsBean): LinearLayout {
        // The density converts dp to pixels, and toInt drops any fraction. At a density of 2.75,
        // the 24 dp image becomes 66 px square and the 8 dp margin becomes 22 px.
        val density = mContext.resources.displayMetrics.density
        val item = LinearLayout(mContext)
        item.orientation = LinearLayout.HORIZONTAL
        item.gravity = Gravity.CENTER_VERTICAL

        val image = ImageView(mContext)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.loadImage(data.image, R.mipmap.banner_default_bg)
        item.addView(image, LinearLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt()))

        val title = TextView(mContext)
        title.text = data.title
        title.setSingleLine(true)
        title.ellipsize = TextUtils.TruncateAt.END
        title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
        // A width of 0 with weight 1 gives the title whatever width is left after the image and
        // its margin. A long title is then cut with an ellipsis and stays inside the row.
        val titleParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        titleParams.leftMargin = (8 * density).toInt()
        item.addView(title, titleParams)
        return item
    }
}
