/*
 * Section header row of the book store list: bindBox writes a StoreBoxBean's name into the title
 * and decides whether the "more" label shows. A tap anywhere on the row posts a
 * BookStoreMoreClickEvent carrying the box id and name. The listener reads the box field at tap
 * time, so after a rebind it reports the most recently bound box.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.event.BookStoreMoreClickEvent;
import com.jalteria.read.app.android.entity.response.StoreBoxBean;
import com.jalteria.yunyue.R;

public class BookStoreTitleHolder extends BaseViewHolder {

    private TextView titleView;
    TextView moreView;
    StoreBoxBean box;

    private BookStoreTitleHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_name);
        moreView = (TextView) itemView.findViewById(R.id.tv_more);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first bind have no box and are ignored.
                if (box == null) {
                    return;
                }
                // Ties the tap to the label's visibility, so boxes of style 3, whose label is
                // INVISIBLE, post nothing.
                if (moreView.getVisibility() != View.VISIBLE) {
                    return;
                }
                BookStoreMoreClickEvent.post(box.getBoxid(), box.getBoxname());
            }
        });
    }

    public void bindBox(StoreBoxBean box) {
        this.box = box;
        this.titleView.setText(box.getBoxname());
        this.moreView.setTag(box.getBoxid());
        // INVISIBLE rather than GONE keeps the label's space, so the title's layout stays the same
        // for style 3 boxes.
        this.moreView.setVisibility(box.getBoxstyle() == 3 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void bind(Object o) {
        bindBox((StoreBoxBean) o);
    }

    public static BookStoreTitleHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_book_store_mode_title, null);
        return new BookStoreTitleHolder(itemView);
    }
}
