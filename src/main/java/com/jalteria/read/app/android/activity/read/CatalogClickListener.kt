/*
 * Forwards any tap on this view to the activity's hideCatalog.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class CatalogClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideCatalog()
    }
}
