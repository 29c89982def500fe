/*
 * Shows a winner list title made of a time text, a count in orange and a trailing 名 character. Its
 * content comes through showTitle, which receives the time text and the count as arguments.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.yunyue.R;

public class WinnerTitleHolder extends BaseViewHolder {


    private final TextView titleView;

    public static WinnerTitleHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_winner_title, null);
        return new WinnerTitleHolder(itemView);
    }

    public WinnerTitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(Object data) {

    }

    /**
     * setText replaces the old text first, so repeated calls do not pile up appended parts. For
     * example, time "T" and length 12 produce "T12名" with only "12" in orange.
     */
    public void showTitle(String time, int length) {
        titleView.setText(time);

        SpannableString span = new SpannableString(length + "");
        ForegroundColorSpan color = new ForegroundColorSpan(ResourceHelper.getColor(R.color.text_color_orange));
        // The span covers exactly the digits of the count, from 0 to its length, so the 名 appended
        // afterwards keeps the default color.
        span.setSpan(color, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.append(span);
        titleView.append("名");
    }
}
