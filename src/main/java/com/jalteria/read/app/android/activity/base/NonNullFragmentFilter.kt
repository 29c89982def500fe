package com.jalteria.read.app.android.activity.base

import androidx.fragment.app.Fragment
import b.c.f

internal object NonNullFragmentFilter : f<Fragment?, Boolean?> {

    /**
     * Only non-null fragments pass, so the dispatcher never receives a null fragment through this
     * path.
     */
    override fun a(t: Fragment?): Boolean {
        return t != null
    }
}
