/*
 * Binds one row of a reader ranking list. create inflates item_rank_reader, and the private
 * constructor caches the views, attaches a row click listener and parses the highlight color. bind
 * casts the item to RankReaderBean and calls bindReader, which stores the bean in the reader field
 * and fills avatar, rank badge, name, score and level. The click listener reads that field, so a
 * tap posts a RankReaderClickEvent for whichever reader was bound last, and taps before any
 * binding are dropped.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.entity.bean.RankReaderBean;
import com.jalteria.read.app.android.entity.event.RankReaderClickEvent;
import com.jalteria.yunyue.R;

public class RankReaderViewHolder extends BaseViewHolder {

    private ImageView avatarView;
    private TextView nameView;
    private TextView scoreView;
    private TextView rankBadgeView;
    private TextView levelView;
    private int highlightColor;

    /**
     * Package-private and replaced on every bindReader call; the click listener reads it when the
     * row is tapped.
     */
    RankReaderBean reader;

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object item) {
        bindReader((RankReaderBean) item);
    }

    private RankReaderViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.iv_head);
        nameView = itemView.findViewById(R.id.tv_name);
        scoreView = itemView.findViewById(R.id.tv_score);
        rankBadgeView = itemView.findViewById(R.id.tv_icon);
        levelView = itemView.findViewById(R.id.tv_level);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reader == null)
                    return;
                RankReaderClickEvent.post(reader);
            }
        });
        highlightColor = Color.parseColor("#ff6d29");
    }

    public static RankReaderViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_rank_reader, null);
        return new RankReaderViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindReader(RankReaderBean reader) {
        this.reader = reader;
        // The avatar is center-cropped, and head_bg is shown both while loading and when the load
        // fails.
        GlideUtils.with(context).load(reader.imageUrl).centerCrop()
                .placeholder(R.mipmap.head_bg).error(R.mipmap.head_bg).into(avatarView);
        int bgResource;
        String text;
        // Ranks 1 to 3 each get their own badge image with no text. Any other value, including 0
        // or a negative number, uses the shared badge with the number written on it, so orderNo 4
        // shows "4" on ic_rank_reader_other.
        switch (reader.orderNo) {
            case 1:
                bgResource = R.mipmap.ic_rank_reader_1;
                text = "";
                break;
            case 2:
                bgResource = R.mipmap.ic_rank_reader_2;
                text = "";
                break;
            case 3:
                bgResource = R.mipmap.ic_rank_reader_3;
                text = "";
                break;
            default:
                bgResource = R.mipmap.ic_rank_reader_other;
                text = String.valueOf(reader.orderNo);
                break;
        }
        rankBadgeView.setText(text);
        rankBadgeView.setBackgroundResource(bgResource);
        nameView.setText(reader.nickname);
        // The span runs from 0 to the score's length, so the whole score string is drawn in the
        // highlight color.
        SpannableString spannableString = new SpannableString(reader.score);
        spannableString.setSpan(new ForegroundColorSpan(highlightColor), 0,
                reader.score.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        scoreView.setText(spannableString);
        // A null or empty level makes the view INVISIBLE rather than GONE, so it still takes up
        // its space. A level of "5" is shown as "LV.5".
        if (TextUtils.isEmpty(reader.level)) {
            levelView.setVisibility(View.INVISIBLE);
        } else {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText("LV." + reader.level);
        }
    }
}
