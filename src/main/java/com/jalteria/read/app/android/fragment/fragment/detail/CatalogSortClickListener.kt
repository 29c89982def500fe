package com.jalteria.read.app.android.fragment.fragment.detail

import android.view.View
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.yunyue.R

class CatalogSortClickListener(private val fragment: BookCatalogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showLoading()

        // This flips the stored preference; as in initAction, the icon shows the order a tap turns to.
        val ascending = !BookCatalogFragment.readAscPreference()
        fragment.requireView()
                .findViewById<NavigationBar>(R.id.navigation_bar)
                .setRightButtonIcon(if (ascending) R.mipmap.ic_desc else R.mipmap.ic_asc)

        BookCatalogFragment.writeAscPreference(ascending)
        // A new order restarts paging at page 1.
        fragment.pageNo = 1
        fragment.fetchCatalogPage()
    }
}
