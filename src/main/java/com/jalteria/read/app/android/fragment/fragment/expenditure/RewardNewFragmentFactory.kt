/*
 * Builds a RewardNewFragment whose arguments hold the given book id under the "book_id" key.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.os.Bundle

class RewardNewFragmentFactory{
    fun newInstance(bookid: String): RewardNewFragment {
        val fragment = RewardNewFragment()
        fragment.arguments = Bundle().also {
            it.putString("book_id",bookid)
        }
        return fragment
    }
}
