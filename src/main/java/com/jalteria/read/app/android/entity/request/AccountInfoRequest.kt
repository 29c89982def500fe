package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 我的书币数量
 */
class AccountInfoRequest : BaseRequest("user/my_balance") {

}
