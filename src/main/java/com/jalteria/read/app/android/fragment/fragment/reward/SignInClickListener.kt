/*
 * When clicked, shows the loading state and reloads role data through loadRole(true).
 */
package com.jalteria.read.app.android.fragment.fragment.reward

import android.view.View

class SignInClickListener(val fragment: SignFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showLoading()
        fragment.presenter?.loadRole(true)
    }
}
