package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.helper.NavIdStore

/**
 * 阅读推广
 */
class InviteReadListRequest @JvmOverloads constructor(private val navId: Int = NavIdStore.getNavId()) : BasePageListRequest("invite/invitePage") {

}
