/*
 * RxJava predicate that passes only non-null fragments to the result dispatcher.
 */
package com.jalteria.read.app.android.activity.base

import androidx.fragment.app.Fragment
import rx.functions.Func1

internal object NonNullFragmentFilter : Func1<Fragment?, Boolean?> {

    override fun call(t: Fragment?): Boolean {
        return t != null
    }
}
