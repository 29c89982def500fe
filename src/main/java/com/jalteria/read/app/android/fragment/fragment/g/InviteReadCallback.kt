/*
 * Handles clicks in the invite-read list. Continuing to read opens the reader for the fragment's
 * invitation book, and tapping an advertising item opens its route.
 */
package com.jalteria.read.app.android.fragment.fragment.g

import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.adapter.ItemClickListener
import com.jalteria.read.app.android.entity.response.AdvertisingBean
import com.jalteria.read.app.android.helper.RouterHelper

internal class InviteReadCallback constructor(private val fragment: InviteReadFragment) : ItemClickListener<AdvertisingBean> {

    override fun onContinueReadClick() {
        // The activity, the invitation, bookid and is_add are all asserted non-null, so any one
        // being null throws.
        val context = fragment.activity!!
        fragment.getInvitation()!!.apply {
            ReadActivity.startReadActivity(context, bookName, bookid!!, is_add!!, idx)
        }
    }

    override fun onItemClick(advertisingBean: AdvertisingBean) {
        RouterHelper.openRoute(advertisingBean.type?.toInt(), advertisingBean.link)
    }
}
