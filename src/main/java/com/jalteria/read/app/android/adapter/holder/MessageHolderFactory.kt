/*
 * Inflates the message row layout with no parent view and wraps it in a MessageHolder.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import com.jalteria.yunyue.R

class MessageHolderFactory {

    fun create(context: Context): MessageHolder {
        val view = View.inflate(context, R.layout.item_meessage_list, null)
        return MessageHolder(view)
    }

}
