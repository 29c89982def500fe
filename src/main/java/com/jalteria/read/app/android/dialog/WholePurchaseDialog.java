/*
 * Shows a whole-book purchase summary for a BookInfoResponse given at construction: the paid
 * chapter count, the free chapter count, the price, the user's balance from UserSession and an
 * optional discount note. onCreate only finds the views; onStart fills and wires them. Each time
 * the dialog starts, the texts therefore reflect the current bookInfo and balance, and the commit
 * button gets the current listener. The back image dismisses.
 */
package com.jalteria.read.app.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.entity.response.BookInfoResponse;
import com.jalteria.read.app.android.account.UserSession;
import com.jalteria.yunyue.R;

public class WholePurchaseDialog extends BaseDialog implements View.OnClickListener {

    private TextView commitTextView;
    private ImageView backImageView;

    private View.OnClickListener commitClickListener;

    private BookInfoResponse bookInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whole_purchase_read_dialog);
        commitTextView = findViewById(R.id.whole_purchase_commit_tv);
        backImageView = findViewById(R.id.whole_puchase_back_iv);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onStart() {
        super.onStart();
        TextView subscription = findViewById(R.id.whole_purchase_subscription_section_tv);
        // bookInfo and its data must be non-null here, so the dialog needs the constructor that
        // takes a bookInfo.
        subscription.setText(String.valueOf(bookInfo.data.vipChapterCount));
        TextView nopayment = findViewById(R.id.whole_purchase_nopayment_tv);
        // Free chapters are the total minus the paid ones; for example, 120 chapters with 100 paid
        // shows 20 inside the parenthesised text.
        nopayment.setText("(" + (bookInfo.data.chapterCount - bookInfo.data.vipChapterCount) + "章无需购买)");
        TextView buyChapter = findViewById(R.id.whole_purchase_buy_subscription_section_tv);
        buyChapter.setText(bookInfo.data.bookPrice);
        TextView balance = findViewById(R.id.whole_purchase_balance_tv);
        balance.setText(String.valueOf(UserSession.getBalance()));

        // When discount is null or empty, the promotion view keeps its layout text.
        if (!TextUtils.isEmpty(bookInfo.data.discount)) {
            TextView tvPromotion = (TextView) findViewById(R.id.tv_promotion);
            tvPromotion.setText("（" + bookInfo.data.discount + "后）");
        }

        commitTextView.setOnClickListener(commitClickListener);
        backImageView.setOnClickListener(this);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.whole_puchase_back_iv) {
            dismiss();
        }
    }

    protected WholePurchaseDialog() {
        super(null);
    }

    public WholePurchaseDialog(Context context, BookInfoResponse bookInfo) {
        super(context);
        this.bookInfo = bookInfo;
    }

    public void setCommitClickListener(View.OnClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

}
