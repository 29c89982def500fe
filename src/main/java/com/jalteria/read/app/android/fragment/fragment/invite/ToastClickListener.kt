/*
 * Stateless singleton click listener that shows one fixed text as a long toast on every click.
 */
package com.jalteria.read.app.android.fragment.fragment.invite

import android.view.View
import com.jalteria.read.app.util.ToastUtil

internal object ToastClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ToastUtil.showLong("全网免费小说畅读")
    }
}
