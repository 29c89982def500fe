/*
 * Shows a ranking card: a title with an icon drawn above it, followed by up to three book names.
 * bind casts the item to BookRankSimpleBean, and showBooks fills in the title and then walks the
 * three fixed slots. Each slot shows the name of the book at its index, or is left INVISIBLE when
 * the list is shorter, so the card keeps its three-row height.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.BookRankSimpleBean;
import com.jalteria.read.app.android.entity.vo.Book4Rank;
import com.jalteria.yunyue.R;

public class BookRankHolder extends BaseViewHolder {

    private TextView titleView;

    private TextView[] rankViews;

    public static BookRankHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_book_rank, null);
        return new BookRankHolder(itemView);
    }

    private BookRankHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        // Fixed at three slots; books past index 2 in the bean are never shown.
        rankViews = new TextView[3];
        rankViews[0] = itemView.findViewById(R.id.tv_rank_1);
        rankViews[1] = itemView.findViewById(R.id.tv_rank_2);
        rankViews[2] = itemView.findViewById(R.id.tv_rank_3);
    }

    @Override
    public void bind(Object data) {
        BookRankSimpleBean bookRankSimpleBean = (BookRankSimpleBean) data;
        showBooks(bookRankSimpleBean);
    }

    public void showBooks(BookRankSimpleBean bookRankSimpleBean) {
        titleView.setText(bookRankSimpleBean.getBoxname());
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, bookRankSimpleBean.getIcon(), 0, 0);

        for (TextView rankView : rankViews) {
            rankView.setVisibility(View.GONE);
        }
        // For example, a list of two books shows slots 0 and 1 and leaves slot 2 INVISIBLE, which
        // keeps its space.
        for (int i = 0; i < 3; i++) {
            if (i >= bookRankSimpleBean.getBooks().size()) {
                rankViews[i].setVisibility(View.INVISIBLE);
            } else {
                // Each list element is cast to Book4Rank, so an element of any other type makes
                // the bind throw ClassCastException.
                rankViews[i].setText(((Book4Rank) bookRankSimpleBean.getBooks().get(i)).bookname);
                rankViews[i].setVisibility(View.VISIBLE);
            }
        }
    }
}
