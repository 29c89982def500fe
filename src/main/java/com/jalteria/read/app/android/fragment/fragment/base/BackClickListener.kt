/*
 * Routes a click on the sheet's backdrop to the sheet fragment's onBackPressed.
 */
package com.jalteria.read.app.android.fragment.fragment.base

import android.view.View

internal class BackClickListener(private val fragment: BaseUpAnimPresenterFgt<*, *>) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onBackPressed()
    }

}
