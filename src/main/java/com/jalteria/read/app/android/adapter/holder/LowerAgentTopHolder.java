/*
 * Header row of the lower-agent list: bindInfo puts the AgencyInfoBean's agent count and total
 * earnings into two labels, and bind(Object) casts and forwards to it.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.response.AgencyInfoBean;
import com.jalteria.yunyue.R;

public class LowerAgentTopHolder extends BaseViewHolder {

    private final TextView agentNumView;
    private final TextView totalEarningView;

    public LowerAgentTopHolder(View itemView) {
        super(itemView);
        agentNumView = (TextView) itemView.findViewById(R.id.tv_agent_num);
        totalEarningView = (TextView) itemView.findViewById(R.id.tv_total_earning);
    }

    public void bindInfo(AgencyInfoBean infoBean) {
        agentNumView.setText(infoBean.getAgentnum());
        totalEarningView.setText(infoBean.getTotalearnings());
    }

    @Override
    public void bind(Object o) {
        // Only an AgencyInfoBean may reach this holder, so the header position needs that bean and
        // not an AgentBean. Any other type throws ClassCastException.
        bindInfo((AgencyInfoBean) o);
    }

    public static LowerAgentTopHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_lower_agent_top, null);
        return new LowerAgentTopHolder(itemView);
    }
}
