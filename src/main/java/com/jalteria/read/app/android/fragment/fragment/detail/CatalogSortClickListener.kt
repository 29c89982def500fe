package com.jalteria.read.app.android.fragment.fragment.detail

import android.view.View
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.yunyue.R

class CatalogSortClickListener(private val fragment: BookCatalogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        BookCatalogFragment.showLoadingState(fragment)

        // This flips the stored preference, and the icon then shows the new order.
        val desc = !BookCatalogFragmentFactory.isAscPreference()
        fragment.requireView()
                .findViewById<NavigationBar>(R.id.navigation_bar)
                .setRightButtonIcon(if (desc) R.mipmap.ic_desc else R.mipmap.ic_asc)

        BookCatalogFragmentFactory.setSortPreference(desc)
        // A new order restarts paging at page 1.
        BookCatalogFragment.setPageNo(fragment, 1)
        BookCatalogFragment.loadCatalogList(fragment)
    }
}
