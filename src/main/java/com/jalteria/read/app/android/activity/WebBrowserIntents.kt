/*
 * Builds the explicit intent that launches WebBrowserAty; its extra keys are literals that must
 * match the constants WebBrowserAty reads.
 */
package com.jalteria.read.app.android.activity

import android.content.Intent
import com.jalteria.read.app.util.AppUtils

internal object WebBrowserIntents {

    fun createIntent(title: String?, url: String, useWebTitle: Boolean): Intent {
        val intent = Intent(AppUtils.getContext(), WebBrowserAty::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("useWebTitle", useWebTitle)
        return intent
    }
}
