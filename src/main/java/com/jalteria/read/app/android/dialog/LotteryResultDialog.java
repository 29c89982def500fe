/*
 * Shows the result of a lottery draw from a LotteryBean given at construction. onCreate picks the
 * title, message and button text from the bean's state. Both the close icon and the confirm button
 * post an AcceptPrizeEvent and then dismiss: the confirm path passes the state along, and the
 * close path posts without it.
 */
package com.jalteria.read.app.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.entity.bean.LotteryBean;
import com.jalteria.read.app.android.entity.event.AcceptPrizeEvent;
import com.jalteria.yunyue.R;

public class LotteryResultDialog extends BaseDialog {

    private LotteryBean lotteryBean;

    public LotteryResultDialog(Context context, int themeResId, LotteryBean lotteryBean) {
        super(context, themeResId);
        this.lotteryBean = lotteryBean;

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lottery);
        setCancelable(false);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // State is compared as a string. "0" and "2" set the same title but different message and
        // button texts, and "1" shows the lotteryName after a fixed prefix. Any other value leaves
        // the layout's default texts in place, and a null state makes the switch throw.
        switch (lotteryBean.state) {
            case "0":
                tvTitle.setText("很遗憾");
                tvContent.setText("您未能中奖");
                tvConfirm.setText("再抽一次");
                break;
            case "1":
                tvTitle.setText("恭喜你");
                tvContent.setText("获得" + lotteryBean.lotteryName);
                tvConfirm.setText("立即收下");
                break;
            case "2":
                tvTitle.setText("很遗憾");
                tvContent.setText("今日抽奖次数已用完");
                tvConfirm.setText("明日再来");
                break;
            default:
                break;
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
        tvConfirm.setOnClickListener(v -> onConfirmClicked(v));
    }

    private void onCloseClicked(View v) {
        AcceptPrizeEvent.post();
        dismiss();
    }


    private void onConfirmClicked(View v) {
        AcceptPrizeEvent.post(lotteryBean.state);
        dismiss();
    }
}
