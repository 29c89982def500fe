/*
 * Popup menu for the shelf with edit, grid and linear entries built from pop_menu_shelf in init;
 * all three clicks go to the one listener given to create, which receives the clicked view.
 */
package com.jalteria.read.app.android.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.jalteria.yunyue.R

class ShelfPopupMenu private constructor(context: Context, private val listener: View.OnClickListener): PopupWindow(context){
    companion object {
        /**
         * The only way to build the menu, since the constructor is private.
         */
        fun create(context: Context,onClickListener: View.OnClickListener): ShelfPopupMenu {
            return ShelfPopupMenu(context,onClickListener)
        }
    }

    init {
        val view = View.inflate(context, R.layout.pop_menu_shelf,null)
        view.findViewById<View>(R.id.tv_edit).setOnClickListener(object: View.OnClickListener {
            override fun onClick(clicked: View?) {
                listener.onClick(clicked)
            }
        })
        view.findViewById<View>(R.id.tv_grid).setOnClickListener(object: View.OnClickListener {
            override fun onClick(clicked: View?) {
                listener.onClick(clicked)
            }
        })
        view.findViewById<View>(R.id.tv_liner).setOnClickListener(object: View.OnClickListener {
            override fun onClick(clicked: View?) {
                listener.onClick(clicked)
            }
        })
        this.contentView = view
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        isFocusable = true
        setOutsideTouchable(true)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Transparent background (color 0), so only the inflated layout is visible.
        setBackgroundDrawable( ColorDrawable(0) )
    }
}
