/*
 * Shows a non-cancelable success message built from an award text and a coin count given at
 * construction. The dialog is sized to 70% of the screen width and closes only through its close
 * icon.
 */
package com.jalteria.read.app.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.util.Screen;
import com.jalteria.yunyue.R;

public class RepairSignSuccessDialog extends BaseDialog {
    private String awardText;
    private String coinCount;

    public RepairSignSuccessDialog(Context context, String awardText, String coinCount) {
        super(context);
        this.awardText = awardText;
        this.coinCount = coinCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repair_sign_success);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives a 756-pixel dialog; the cast truncates any
        // fraction.
        params.width = (int) (0.7 * Screen.getScreenWidth());
        getWindow().setAttributes(params);
        setCancelable(false);
        TextView tvExplain = (TextView) findViewById(R.id.tv_explain);
        tvExplain.setText("恭喜你获得");
        // The message is built by appending to a fixed prefix: the award text in orange, then a
        // fixed middle part containing a line break, then "+" and the coin count in orange, so
        // both inserted values stand out in colour.
        SpannableString ss = new SpannableString(awardText);
        // The span covers the whole inserted string, so text appended after it keeps the default
        // colour.
        ss.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(R.color.text_color_orange)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvExplain.append(ss);
        tvExplain.append("抽奖机会\n书币");
        SpannableString ss1 = new SpannableString("+" + coinCount);
        ss1.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(R.color.text_color_orange)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvExplain.append(ss1);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
