/*
 * RxJava action that forwards one activity result to each fragment it receives, skipping null;
 * BaseAty subscribes it after NonNullFragmentFilter.
 */
package com.jalteria.read.app.android.activity.base

import android.content.Intent
import androidx.fragment.app.Fragment
import rx.functions.Action1

class FragmentResultDispatcher constructor(
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?
) : Action1<Fragment> {

    override fun call(fragment: Fragment?) {
        dispatchResult(fragment)
    }

    fun dispatchResult(fragment: Fragment?) {
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
