/*
 * The agency overview response splits its data into a first and a second AgencyBranchBean.
 */
package com.jalteria.read.app.android.entity.response

/**
 * desc: 获取代理总览 的返回
 */
class AgencyOverviewResponse : BaseResponse() {
    var agencynum: String? = null
    var totalearnings: String? = null
    var firstagent: AgencyBranchBean? = null
    var secondagent: AgencyBranchBean? = null

    /**
     * Each branch holds its own agent count, its earnings and its list of agents.
     */
    class AgencyBranchBean {
        var agentnum: String? = null
        var totalearnings: String? = null
        var agent: List<AgentBean>? = null

        /**
         * Has the same four fields as the top-level AgentBean but is a separate class that is not
         * Serializable.
         */
        class AgentBean {
            var nickname: String? = null
            var agentnum: String? = null
            var recharge: String? = null
            var earning: String? = null
        }
    }
}
