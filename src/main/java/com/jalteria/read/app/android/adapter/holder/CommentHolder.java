/*
 * Row showing one CommentBean: bindComment fills the avatar, nickname, level, text and formatted
 * time, and keeps the bean. A tap on the row posts a CommentClickEvent with that stored bean.
 * setCollapsed returns the holder, so it can be chained after create to limit the content to one
 * line or allow up to twenty.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.bean.CommentBean;
import com.jalteria.read.app.android.entity.event.CommentClickEvent;
import com.jalteria.read.app.util.DateUtils;
import com.jalteria.yunyue.R;

public class CommentHolder extends BaseViewHolder {

    private ImageView avatarView;
    private TextView nameView;
    private TextView levelView;
    private TextView contentView;
    private TextView timeView;
    /**
     * Last bound comment, read by the click listener at tap time; it is null until bindComment
     * runs, and until then taps do nothing.
     */
    CommentBean comment;

    private CommentHolder(View itemView) {
        super(itemView);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_head);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        levelView = (TextView) itemView.findViewById(R.id.tv_level);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment == null) {
                    return;
                }
                CommentClickEvent.post(comment);
            }
        });
    }

    public CommentHolder setCollapsed(boolean collapsed) {
        // Collapsed rows show a single line of content; expanded rows are capped at 20 lines
        // rather than being unlimited.
        contentView.setMaxLines(collapsed ? 1 : 20);
        return this;
    }

    @SuppressLint("SetTextI18n")
    public void bindComment(CommentBean comment) {
        this.comment = comment;
        nameView.setText(comment.nickname);
        // Prefixes the level, so a level of 5 shows as "LV.5".
        levelView.setText("LV." + comment.level);
        contentView.setText(comment.content);
        timeView.setText(DateUtils.formatDate(comment.time));
        // The avatar is cropped to a circle, and head_bg stands in both while it loads and when
        // the load fails.
        GlideUtils.with(itemView)
                .load(comment.imageUrl)
                .circleCrop()
                .placeholder(R.mipmap.head_bg)
                .error(R.mipmap.head_bg)
                .into(avatarView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object o) {
        // The adapter must give this holder a CommentBean; any other type throws
        // ClassCastException here.
        bindComment((CommentBean) o);
    }

    public static CommentHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_comment, null);
        return new CommentHolder(itemView);
    }
}
