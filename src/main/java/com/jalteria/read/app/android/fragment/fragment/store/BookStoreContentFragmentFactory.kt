/*
 * Creates a BookStoreContentFragment that holds the given navigation id in its arguments under the
 * key nav_id.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.os.Bundle

object BookStoreContentFragmentFactory {
    fun createFragment(navId: Int): BookStoreContentFragment {
        val fragment =
            BookStoreContentFragment()
        val bundle = Bundle()
        bundle.putInt("nav_id", navId)
        fragment.arguments = bundle
        return fragment
    }
}
