/*
 * Lays out a sign-in page as one flat list built from a single SignPageInfoBean: a header,
 * calendar day cells, an expand button, an optional lottery row, a recommendation title and book
 * covers. countItems, getItemType and getBookData each recompute the same section boundaries from
 * signPage and the signed flag, so they must change together. getSpanSize gives full-width rows 24
 * spans, day cells 3 and books 8. setSignPage and setSigned both refresh the whole list.
 */
package com.jalteria.read.app.android.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.entity.bean.SignPageInfoBean;
import com.jalteria.read.app.android.adapter.holder.BookCoverHolder;
import com.jalteria.read.app.android.adapter.holder.SignDateExpandViewHolder;
import com.jalteria.read.app.android.adapter.holder.SignLotteryViewHolder;
import com.jalteria.read.app.android.adapter.holder.SignRecommendTitleViewHolder;
import com.jalteria.read.app.android.adapter.holder.SignTopViewHolder;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;

/**
 * 签到页列表适配器
 */
public class SignPageAdapter extends RecyclerView.Adapter {
    private SignPageInfoBean signPage;
    /**
     * True shows every day of signData, false only the first eight; it is also passed to the
     * expand row's setExpanded.
     */
    private boolean signed = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Each of the six view types from getItemViewType gets its own holder factory, all built with
     * the parent's context.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = SignTopViewHolder.create(parent.getContext());
                break;
            case 1:
                holder = SignDataViewHolder.from(parent.getContext());
                break;
            case 2:
                holder = SignDateExpandViewHolder.create(parent.getContext());
                break;
            case 3:
                holder = SignLotteryViewHolder.create(parent.getContext());
                break;
            case 4:
                holder = SignRecommendTitleViewHolder.create(parent.getContext());
                break;
            case 5:
                holder = BookCoverHolder.factory.create(parent.getContext());
                break;
            default:
                break;
        }
        return holder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on the holder's class, not the view type, and the title row has no branch
        // here. A day cell at position p shows signData entry p - 1 because position 0 is the
        // header.
        if (holder instanceof SignTopViewHolder) {
            ((SignTopViewHolder) holder).bindSignInfo(signPage);
        } else if (holder instanceof SignDataViewHolder) {
            ((SignDataViewHolder) holder).bindSignData(signPage.signData.get(position - 1));
        } else if (holder instanceof SignDateExpandViewHolder) {
            ((SignDateExpandViewHolder) holder).setExpanded(signed);
        } else if (holder instanceof SignLotteryViewHolder) {
            ((SignLotteryViewHolder) holder).bindLottery(signPage.lotteryCount, signPage.lotteryData);
        } else if (holder instanceof BookCoverHolder) {
            ((BookCoverHolder) holder).bindBook(getBookData(position, signPage));
        }
    }

    @Override
    public int getItemCount() {
        return countItems(signPage);
    }

    @Override
    public int getItemViewType(int position) {
        //0 头部 1 签到日历 2 签到展开按钮 3 抽奖 4 为你推荐的标题 5 为你推荐的书籍
        if (position == 0) return 0;
        return getItemType(position, signPage);
    }

    /**
     * Example: 30 days, signed false, lottery data present and 6 books gives 9 + 1 + 1 + 1 + 6 =
     * 18 rows; with signed true the first term becomes 31.
     */
    private int countItems(SignPageInfoBean signs) {
        if (signs == null) return 0;
        int count = 1;// first 头部
        if (signs.signData != null && !signs.signData.isEmpty()) {
            if (signed) count = signs.signData.size() + 1;// 头部+展开时日历Item数
            else count = 9;// 头部+默认一行日历
        }
        count += 1;// "签到展开按钮"
        if (signs.lotteryData != null && !signs.lotteryData.isEmpty()) count += 1;// 抽奖
        count += 1;// "为你推荐"
        if (signs.bookData != null && !signs.bookData.isEmpty()) count += signs.bookData.size();// 书籍
        return count;
    }

    /**
     * Walks the same boundaries as countItems, moving compareTo past each section. In the 18-row
     * example, positions 1-8 are days, 9 is the expand button, 10 the lottery, 11 the title and
     * 12-17 books; anything else falls back to 0.
     */
    private int getItemType(int position, SignPageInfoBean signs) {
        if (signs == null) return 0;
        if (position == 0) return 0;// 头部
        int compareTo = 1;
        if (signs.signData != null && !signs.signData.isEmpty()) {
            if (signed) compareTo = signs.signData.size() + 1;
            else compareTo = 9;
            if (position < compareTo) return 1;// 签到日历
        }
        if (position < ++compareTo) return 2;// 签到展开按钮
        // The lottery boundary advances only when lottery data exists, because the ++ sits after
        // && and is skipped when the list is empty.
        if (signs.lotteryData != null && !signs.lotteryData.isEmpty() && position < ++compareTo) return 3;// 抽奖
        if (position < ++compareTo) return 4;// 为你推荐的标题
        if (signs.bookData != null && !signs.bookData.isEmpty() && position < (compareTo + signs.bookData.size())) {
            return 5;// 为你推荐的书籍
        }
        return 0;
    }

    /**
     * Finds the first book row the same way and subtracts it; in the 18-row example compareTo ends
     * at 12, so position 12 maps to bookData index 0.
     */
    private SignPageInfoBean.BookData getBookData(int position, SignPageInfoBean signs) {
        if (signs == null) return null;
        int compareTo = 1;
        if (signs.signData != null && !signs.signData.isEmpty()) {
            if (signed) compareTo = signs.signData.size() + 1;
            else compareTo = 9;
        }
        compareTo++;// 签到展开按钮
        if (signs.lotteryData != null && !signs.lotteryData.isEmpty()) compareTo++;// 抽奖
        compareTo++;// 为你推荐的标题

        return signs.bookData != null && !signs.bookData.isEmpty() ? signs.bookData.get(position - compareTo) : null;
    }

    /**
     * Against a 24-span row, 3 fits eight day cells and 8 fits three books.
     */
    public int getSpanSize(int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1://签到日历
                return 3;
            case 5://为你推荐的书籍
                return 8;
            default:
                return 24;
        }
    }

    public void setSignPage(SignPageInfoBean signs) {
        signPage = signs;
        notifyDataSetChanged();
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
        notifyDataSetChanged();
    }

    public boolean isSigned() {
        return signed;
    }
}
