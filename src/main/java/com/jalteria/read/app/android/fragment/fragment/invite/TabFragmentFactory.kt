/*
 * Builds a CTabFragment whose arguments carry the given navId under the key "navId".
 */
package com.jalteria.read.app.android.fragment.fragment.invite

import android.os.Bundle

object TabFragmentFactory {
    fun createTabFragment(navId: Int): CTabFragment {
        val fragment = CTabFragment()
        val bundle = Bundle()
        bundle.putInt("navId", navId)
        fragment.arguments = bundle
        return fragment
    }

}
