/*
 * Row of the user's own comments list: bindMine loads the book cover and fills the book name,
 * formatted creation time, comment text, description, popularity, type, word count and state. It
 * also restores the checkbox from the bean's selected flag. setSelectMode switches the row between
 * browsing, where the type label shows, and selection, where the checkbox takes its place. It is
 * separate from bind, so it must be applied to recycled rows as well.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.response.CommentMineBean;
import com.jalteria.read.app.util.DateUtils;
import com.jalteria.yunyue.R;

public class MyCommentHolder extends BaseViewHolder {

    private ImageView coverView;
    private TextView bookNameView;
    private TextView timeView;
    private TextView contentView;
    private TextView descView;
    private TextView readNumView;
    private TextView typeView;
    private TextView wordNumView;
    private TextView stateView;
    private CheckBox selectBox;

    public MyCommentHolder(View itemView) {
        super(itemView);
        coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
        bookNameView = (TextView) itemView.findViewById(R.id.tv_book_name);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        descView = (TextView) itemView.findViewById(R.id.tv_desc);
        readNumView = (TextView) itemView.findViewById(R.id.tv_read_num);
        typeView = (TextView) itemView.findViewById(R.id.tv_type);
        wordNumView = (TextView) itemView.findViewById(R.id.tv_word_num);
        stateView = (TextView) itemView.findViewById(R.id.tv_state);
        selectBox = (CheckBox) itemView.findViewById(R.id.cb_selected);
    }

    public void bindMine(CommentMineBean mine) {
        GlideUtils.with(itemView)
                .load(mine.getImageUrl())
                .placeholder(R.mipmap.book_default_cover_bg)
                .error(R.mipmap.book_default_cover_bg)
                .into(coverView);
        bookNameView.setText(mine.getBookname());
        // The creation time goes through DateUtils.formatDate instead of being shown raw.
        timeView.setText(DateUtils.formatDate(mine.getCreate_time()));
        contentView.setText(mine.getContent());
        descView.setText(mine.getDesc());
        // setText followed by append builds a single string, so a view count of "120" reads
        // "120人气值".
        readNumView.setText(mine.getView());
        readNumView.append("人气值");
        typeView.setText(mine.getTstype());
        wordNumView.setText(mine.getSize());
        stateView.setText(mine.getXstype());
        // The checked state comes from the bean on every bind, so a recycled row shows the
        // selection of its new item, not its old one.
        selectBox.setChecked(mine.isSelected());
    }

    @Override
    public void bind(Object o) {
        bindMine((CommentMineBean) o);
    }

    public static MyCommentHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_comment_mine, null);
        return new MyCommentHolder(itemView);
    }

    /**
     * The checkbox and the type label swap: selection mode shows the box and hides the type, and
     * normal mode does the reverse. Nothing changes if the checkbox was not found in the layout.
     */
    public void setSelectMode(boolean selectMode) {
        if (this.selectBox != null) {
            this.selectBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            this.typeView.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        }
    }

}
