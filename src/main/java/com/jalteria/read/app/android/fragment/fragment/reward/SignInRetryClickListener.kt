/*
 * Retry click handler: shows the loading state, then calls loadRole(true), the same as the sign-in
 * click.
 */
package com.jalteria.read.app.android.fragment.fragment.reward

import android.view.View

class SignInRetryClickListener(val fragment: SignFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showLoading()
        fragment.presenter?.loadRole(true)
    }
}
