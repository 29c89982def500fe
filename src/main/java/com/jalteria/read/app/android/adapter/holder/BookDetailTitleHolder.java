/*
 * Renders a section header on the book detail screen from an integer section code. showType maps
 * the code to a title, an optional action label and an optional left icon. It also keeps the code
 * in a field so that the action's click listener can post it in a BookDetailMoreClickEvent. Only
 * codes 0 to 3 are mapped; any other code leaves both strings empty, so the title is blank and the
 * action view is hidden.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.event.BookDetailMoreClickEvent;
import com.jalteria.yunyue.R;

public class BookDetailTitleHolder extends BaseViewHolder {

    private TextView nameView;
    private TextView optView;

    /**
     * Last code passed to showType. The listener reads it at click time, so a recycled holder
     * reports the code it was most recently bound with.
     */
    int type;

    public static BookDetailTitleHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_book_detail_title, null);
        return new BookDetailTitleHolder(itemView);
    }

    private BookDetailTitleHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name);
        optView = itemView.findViewById(R.id.tv_opt);
        // Attached once rather than on every bind, which works because the listener reads the type
        // field instead of capturing a value.
        optView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailMoreClickEvent.post(type);
            }
        });
    }

    @Override
    public void bind(Object data) {
        Integer type = (Integer) data;
        showType(type);
    }

    public void showType(Integer type) {
        this.type = type;

        String name = "";
        String opt = "";
        // 0 means no drawable, so passing it clears an icon left from an earlier bind; for
        // example, binding code 1 and then code 2 removes the write icon.
        int optIcon = 0;
        switch (type) {
            case 0:
                name = "读者榜";
                opt = "查看更多";
                break;
            case 1:
                name = "书友互动";
                opt = "写评论";
                optIcon = R.mipmap.ic_comment_write;
                break;
            case 2:
                name = "相关推荐";
                opt = "换一批";
                break;
            case 3:
                name = "猜你喜欢";
                opt = "";
                break;
            default:
                break;
        }

        nameView.setText(name);
        // Code 3 and unmapped codes have an empty label, so the action view is hidden for them.
        if (TextUtils.isEmpty(opt)) {
            optView.setVisibility(View.GONE);
        } else {
            optView.setVisibility(View.VISIBLE);
            optView.setText(opt);
            optView.setCompoundDrawablesWithIntrinsicBounds(optIcon, 0, 0, 0);
        }
    }

}
