package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

    /**
     * desc: 修改提现信息
     */
    class WithdrawalInfoModifyRequest(val nickname: String, val realname: String, val realphone: String, val alipayacc: String) : BaseRequest("user/submitUserInfo")
