/*
 * Shows a tappable row that posts a BookDetailMoreCommentEvent when it is clicked anywhere. The
 * listener is attached once in the constructor and depends on no bound data. bind casts the
 * adapter item to an Integer count and passes it to showData.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.event.BookDetailMoreCommentEvent;
import com.jalteria.yunyue.R;

public class CommentMoreHolder extends BaseViewHolder {


    public static CommentMoreHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_comment_more, null);
        return new CommentMoreHolder(itemView);
    }

    private CommentMoreHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailMoreCommentEvent.post();
            }
        });
    }

    @Override
    public void bind(Object data) {
        Integer count = (Integer) data;
        showData(count);
    }

    public void showData(Integer count) {

    }
}
