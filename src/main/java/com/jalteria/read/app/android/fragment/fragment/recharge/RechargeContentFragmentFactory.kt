/*
 * Creates a RechargeContentFragment with its type string and default-selected flag passed as
 * arguments under key_type and key_default_selected.
 */
package com.jalteria.read.app.android.fragment.fragment.recharge

import android.os.Bundle

object RechargeContentFragmentFactory {
    fun newInstance(type: String, selected: Boolean): RechargeContentFragment {
        val args = Bundle().apply {
            putString("key_type", type)
            putBoolean("key_default_selected", selected)
        }

        val frag = RechargeContentFragment().apply {
            arguments =args
        }

        return frag
    }
}
