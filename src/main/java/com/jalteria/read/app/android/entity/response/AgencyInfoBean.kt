/*
 * Serializable agency info made of two string totals and an ArrayList of AgentBean.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable
import java.util.ArrayList

/**
 * desc: 获取代理信息 返回的代理基本信息实体
 */
class AgencyInfoBean : Serializable {
    var agentnum: String? = null
    var totalearnings: String? = null
    var agent: ArrayList<AgentBean>? = null
}
