/*
 * Row of the lower-level agent list with nickname, agent count, recharge amount and earnings.
 * bindAgentRow also takes the row position and uses it to stripe the inner content layout, which
 * bind(Object) has no way to pass.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.response.AgentBean;
import com.jalteria.yunyue.R;

/**
 * 下级代理列表
 */
public class LowerAgentContentHolder extends BaseViewHolder {

    private final TextView nicknameView;
    private final TextView numView;
    private final TextView moneyView;
    private final TextView earningView;
    private final LinearLayout layoutContent;

    public LowerAgentContentHolder(View itemView) {
        super(itemView);
        // Full width and wrapped height are set in code because a null-root inflate drops the
        // layout's root size.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Striping is applied to this inner layout rather than to the whole item view.
        layoutContent = (LinearLayout) itemView.findViewById(R.id.layout_content_item);
        nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
        numView = (TextView) itemView.findViewById(R.id.tv_num);
        moneyView = (TextView) itemView.findViewById(R.id.tv_money);
        earningView = (TextView) itemView.findViewById(R.id.tv_earning);
    }

    public void bindAgentRow(AgentBean bean, int pos){
        // Parity striping: even positions such as 0 are white and odd ones are #fafafa, the
        // reverse of the invited-friend rows. Both branches assign a color, so a recycled row
        // follows its new position.
        if (pos % 2 == 0){
            layoutContent.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            layoutContent.setBackgroundColor(Color.parseColor("#fafafa"));
        }
        nicknameView.setText(bean.getNickname());
        numView.setText(bean.getAgentnum());
        moneyView.setText(bean.getRecharge());
        earningView.setText(bean.getEarning());
    }

    public void bindAgentPlain(AgentBean bean) { }

    @Override
    public void bind(Object o) {
        bindAgentPlain((AgentBean) o);
    }

    public static LowerAgentContentHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_lower_agent_content, null);
        return new LowerAgentContentHolder(itemView);
    }
}
