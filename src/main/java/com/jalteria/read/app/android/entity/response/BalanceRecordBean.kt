/*
 * A Serializable balance change record with info, time and desc strings.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

/**
 * desc: 余额变动记录基本实体
 */
class BalanceRecordBean : Serializable {

    var info: String? = null
    var time: String? = null
    var desc: String? = null
}
