/*
 * Holds the account fields as nullable strings. balanceLong turns the balance into a number.
 * saveData passes this whole object to UserSession.save.
 */
package com.jalteria.read.app.android.entity.response

import android.text.TextUtils
import com.jalteria.read.app.android.account.UserSession

/**
 * 获取用户基本信息
 */
class AccountInfoResponse : BaseResponse() {

    var balance: String? = null
    var level: String? = null
    var allearning: String? = null
    var earnings: String? = null
    var vipetime: String? = null
    var vipstatus: String? = null
    var vipDayUsed: String? = null
    var vipdaycount: String? = null
    var vipType: String? = null

    /**
     * A null or empty balance gives 0. Any other text that is not a whole number makes parseLong
     * throw NumberFormatException.
     */
    fun balanceLong(): Long {
        return if (TextUtils.isEmpty(balance)) 0 else java.lang.Long.parseLong(balance)
    }

    fun saveData() {
        UserSession.save(this)
    }
}
