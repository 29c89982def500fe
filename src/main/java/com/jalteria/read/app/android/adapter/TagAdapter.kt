/*
 * Builds each tag view in code, on every call, from one colour picked by the sex type. When
 * unselected, the tag has a rounded outline and text in that colour. When selected, it is filled
 * with the colour and its text is white. The flow layout's selected state switches between the two
 * looks through the StateListDrawable and the ColorStateList, so no code reacts to selection here.
 */
package com.jalteria.read.app.android.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalteria.read.app.android.entity.response.TagBean
import com.jalteria.yunyue.R
import com.zhy.view.flowlayout.FlowLayout

/**
 * The tags to pick from on the sex/tag screen. Tags are drawn in the colour of the sex type
 * (2 yellow, 3 blue, as the screen's confirm button); a selected tag is filled with it.
 */
class TagAdapter(private val context: Context, tags: ArrayList<TagBean>) : com.zhy.view.flowlayout.TagAdapter<TagBean>(tags) {

    /**
     * Only 3 picks blue; any other value, including the default 2, picks yellow. A change affects
     * only the views that getView builds after it.
     */
    private var sexType = 2

    fun setSexType(sexType: Int) {
        this.sexType = sexType
    }

    override fun getView(parent: FlowLayout, position: Int, t: TagBean): View {
        val color = ContextCompat.getColor(context, if (sexType == 3) R.color.sex_select_bule else R.color.sex_select_yellow)
        val density = context.resources.displayMetrics.density
        val selected = GradientDrawable().apply {
            cornerRadius = 16 * density
            setColor(color)
        }
        val normal = GradientDrawable().apply {
            cornerRadius = 16 * density
            // The stroke width is the density truncated to whole pixels, with a minimum of 1. A
            // density of 2.75 gives a 2 px outline, and 0.75 gives 1 px.
            setStroke(density.toInt().coerceAtLeast(1), color)
        }
        val background = StateListDrawable()
        // The selected entry must be added before the empty state set. StateListDrawable uses the
        // first entry that matches, and the empty set matches every state.
        background.addState(intArrayOf(android.R.attr.state_selected), selected)
        background.addState(intArrayOf(), normal)

        val tagView = TextView(context)
        tagView.text = t.tagName
        tagView.textSize = 14f
        // The colours pair with the state sets in order: white when selected, the sex colour
        // otherwise.
        tagView.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(Color.WHITE, color)))
        tagView.background = background
        tagView.setPadding((14 * density).toInt(), (6 * density).toInt(), (14 * density).toInt(), (6 * density).toInt())
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A 6 dp margin on every side leaves 12 dp between neighbouring tags, which is 24 px at a
        // density of 2.
        layoutParams.setMargins((6 * density).toInt(), (6 * density).toInt(), (6 * density).toInt(), (6 * density).toInt())
        tagView.layoutParams = layoutParams
        return tagView
    }
}
