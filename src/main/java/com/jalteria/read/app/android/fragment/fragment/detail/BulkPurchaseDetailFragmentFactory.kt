/*
 * Builds a BulkPurchaseDetailFragment whose arguments carry one DataInfoBean, stored as a
 * Serializable.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.os.Bundle
import com.jalteria.read.app.android.entity.response.DataInfoBean

class BulkPurchaseDetailFragmentFactory {
    fun newInstance(bean: DataInfoBean): BulkPurchaseDetailFragment {
        val fragment = BulkPurchaseDetailFragment()
        val arguments = Bundle()
        arguments.putSerializable(KEY_DATA, bean)
        fragment.arguments = arguments
        return fragment
    }

    companion object {
        /**
         * The fragment reading this bean must use the same key.
         */
        private const val KEY_DATA = "key_data"
    }
}
