/*
 * Asks the sign fragment to schedule a refresh on every scroll event of its list.
 */
package com.jalteria.read.app.android.fragment.fragment.reward

import androidx.recyclerview.widget.RecyclerView

internal class SignInScrollListener(val fragment: SignFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.scheduleRefresh()
    }
}
