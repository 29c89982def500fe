/*
 * Binds one row of the reading-history list. create inflates item_reading_log, the constructor
 * caches the cover, text and checkbox views, and bind casts the item to ReadingLogBean for
 * bindLog. Whether the selection checkbox shows is set separately through setCheckVisible, which
 * bindLog does not touch.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.response.ReadingLogBean;
import com.jalteria.yunyue.R;

public class ReadingLogViewHolder extends BaseViewHolder {


    private final ImageView coverImage;
    private final TextView bookNameText;
    private final TextView chapterText;
    private final TextView timeText;
    private CheckBox selectBox;


    @Override
    public void bind(Object item) {

        bindLog((ReadingLogBean) item);
    }


    public ReadingLogViewHolder(View itemView) {
        super(itemView);
        this.coverImage = itemView.findViewById(R.id.iv_cover);
        bookNameText = itemView.findViewById(R.id.tv_book_name);
        chapterText = itemView.findViewById(R.id.tv_chapter);
        timeText = itemView.findViewById(R.id.tv_time);
        selectBox = (CheckBox) itemView.findViewById(R.id.cb_selected);
    }

    public static ReadingLogViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_reading_log, null);
        return new ReadingLogViewHolder(itemView);
    }


    /**
     * The cover falls back to book_default_cover_bg while loading and on error. The checkbox is
     * checked from the bean on every bind, so a reused row does not keep an earlier row's tick.
     */
    public void bindLog(ReadingLogBean bean) {
        GlideUtils.with(context).load(bean.getImageUrl()).placeholder(R.mipmap.book_default_cover_bg)
                .error(R.mipmap.book_default_cover_bg).into(coverImage);
        bookNameText.setText(bean.getBookName());
        chapterText.setText(bean.getChapterName());
        timeText.setText(bean.getReadTime());
        selectBox.setChecked(bean.isSelected());
    }

    /**
     * Shows the checkbox or removes it with GONE, freeing its space. The setting stays on this
     * holder across later bindLog calls until this method is called again.
     */
    public void setCheckVisible(boolean checkVisible) {
        if (selectBox != null) {
            selectBox.setVisibility(checkVisible ? View.VISIBLE : View.GONE);
        }
    }
}
