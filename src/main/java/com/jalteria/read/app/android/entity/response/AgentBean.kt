/*
 * A Serializable agent entity with four nullable string fields.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

/**
 * desc: 代理基本信息实体
 */
class AgentBean : Serializable {
    var nickname: String? = null
    var agentnum: String? = null
    var recharge: String? = null
    var earning: String? = null
}
