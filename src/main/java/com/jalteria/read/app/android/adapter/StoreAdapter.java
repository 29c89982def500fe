/*
 * Builds one flat list of a header, an author-books section and a guess-you-like section, each
 * shown only when its list is non-empty. The layout is recomputed from bookList and moreBookList
 * on every call, so the setters only swap references and refresh all rows. The author section uses
 * a three-wide grid when it has at least three books and full-width simple rows otherwise, and the
 * ItemPredicate methods report row edges for that grid.
 */
package com.jalteria.read.app.android.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.entity.bean.BookSimpleBean;
import com.jalteria.read.app.android.entity.response.StoreBoxBean;
import com.jalteria.read.app.android.adapter.holder.BookGridHolder;
import com.jalteria.read.app.android.adapter.holder.BookSimpleViewHolder;
import com.jalteria.read.app.android.adapter.holder.BookStoreTitleHolder;
import com.jalteria.read.app.android.adapter.holder.ReadEndTopHolder;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.listener.ItemPredicate;

import java.util.ArrayList;

/**
 * 顶部标题、作者其他书籍与猜你喜欢的书籍列表适配器
 */
public class StoreAdapter extends RecyclerView.Adapter implements ItemPredicate {
    /**
     * Rows in order: the header at 0, then the title and books of each non-empty list.
     * getItemCount, getItemViewType, isFirstInRow, isLastInRow and getBookAt each recompute this
     * layout and must stay in step.
     */
    private ArrayList<BookSimpleBean> bookList;
    /**
     * Guess-you-like books; appendMoreBooks grows this same list in place, so the caller's list
     * passed to setMoreBookList is modified.
     */
    private ArrayList<BookSimpleBean> moreBookList;

    private String title;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * title is bound once when the header holder is created, not on each bind.
     */
    public StoreAdapter(String title) {
        this.title = title;
    }


    /**
     * 设置作者其他书籍列表
     */
    public void setBookList(ArrayList<BookSimpleBean> list) {
        this.bookList = list;
        notifyDataSetChanged();
    }

    /**
     * 设置猜你喜欢列表
     */
    public void setMoreBookList(ArrayList<BookSimpleBean> list) {
        this.moreBookList = list;
        notifyDataSetChanged();
    }

    /**
     * setMoreBookList must have stored a non-null list first, since this adds to it directly; a
     * null or empty batch causes no refresh.
     */
    public void appendMoreBooks(ArrayList<BookSimpleBean> list) {
        if (list == null || list.isEmpty()) return;
        this.moreBookList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 根据viewType设置对应的ViewHolder
     *
     * @param viewType 0 - ReadEndTopHolder ; 1, 2 - BookStoreTitleHolder ; 3 - BookGridHolder ; default - BookSimpleViewHolder
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // The header and both title rows get their content here at creation and bindViewHolder
        // skips them; this works because each of types 0, 1 and 2 always shows the same content.
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                holder = ReadEndTopHolder.create(parent.getContext());
                holder.bind(title);
                break;
            case 1:
                holder = BookStoreTitleHolder.create(parent.getContext());
                StoreBoxBean boxBean = new StoreBoxBean();
                boxBean.setBoxname("作者其他书籍");
                boxBean.setBoxstyle(3);
                holder.bind(boxBean);
                break;
            case 2:
                holder = BookStoreTitleHolder.create(parent.getContext());
                StoreBoxBean guessBean = new StoreBoxBean();
                guessBean.setBoxname("猜你喜欢");
                guessBean.setBoxstyle(3);
                holder.bind(guessBean);
                break;
            case 3:
                holder = BookGridHolder.create(parent.getContext());
                ((BookGridHolder) holder).setCoverSize(BookGridHolder.coverHeightFor(3), 3);
                break;
            default:
                holder = BookSimpleViewHolder.create(parent.getContext());
        }
        return holder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Position 0 and the two title types already hold their content from createHolder; every
        // other row is a book looked up by getBookAt.
        if (position == 0) return;
        int viewType = getItemViewType(position);
        if (viewType == 1 || viewType == 2) return;
        holder.bind(getBookAt(position));
    }

    /**
     * 返回 Item 数量
     */
    @Override
    public int getItemCount() {
        int result = 1; // 首个 ReadEndTopHolder
        if (bookList != null && !bookList.isEmpty()) {
            result += 1; // 作者其他书籍标题
            result += bookList.size(); // 作者其他书籍列表
        }
        if (moreBookList != null && !moreBookList.isEmpty()) {
            result += 1; // 猜你喜欢标题
            result += moreBookList.size(); // 猜你喜欢列表
        }
        return result;
    }

    /**
     * Example with 4 author books and 5 guesses: 0 header, 1 author title, 2-5 grid books (type
     * 3), 6 guess title, 7-11 simple books (type 4). With only 2 author books, positions 2-3
     * become type 4; past both sections it falls back to RecyclerView's default type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        int bookCount = 1;
        if (bookList != null && !bookList.isEmpty()) {
            if (position < 2) return 1;

            bookCount = 2 + bookList.size();
            if (position < bookCount) {
                if (bookList.size() < 3) return 4;
                return 3;
            }
        }
        int moreCount = bookCount;
        if (moreBookList != null && !moreBookList.isEmpty()) {
            if (position < ++moreCount) return 2;
            if (position < moreCount + moreBookList.size()) return 4;
        }
        return super.getItemViewType(position);
    }

    /**
     * s is the book's index within bookList, since the first book sits at position 2, so with 4
     * books positions 2 and 5 start rows. Short author lists and the guess section are never grid
     * cells, so they return false.
     */
    @Override
    public boolean isFirstInRow(int i) {
        if (i == 0) return false;
        int bookCount = 1;
        if (bookList != null && !bookList.isEmpty()) {
            if (i < 2) return false;
// [ , ,0,1,2 ,3,4,5],
            bookCount = 2 + bookList.size();
            if (i < bookCount) {
                if (bookList.size() < 3) return false;
                int s = i - (bookCount - bookList.size());
                return s % 3 == 0;
            }
        }
        return false;
    }

    /**
     * s % 3 == 2 marks the third cell, so with 6 books positions 4 and 7 end rows; a short final
     * row, such as the fourth of four books, has no last cell.
     */
    @Override
    public boolean isLastInRow(int i) {
// [ , ,0,1,2 ,3,4,5],
        if (i == 0) return false;
        int bookCount = 1;
        if (bookList != null && !bookList.isEmpty()) {
            if (i < 2) return false;

            bookCount = 2 + bookList.size();
            if (i < bookCount) {
                if (bookList.size() < 3) return false;
                int s = i - (bookCount - bookList.size());
                return s % 3 == 2;
            }
        }
        return false;
    }

    /**
     * 根据位置返回对应的 BookSimpleBean 数据
     */
    private BookSimpleBean getBookAt(int position) {
        int bookCount = 1;
        if (bookList != null && !bookList.isEmpty()) {
            if (position < 2) return null;

            bookCount = 2 + bookList.size();
            if (position < bookCount) {
                int s = position - (bookCount - bookList.size());
                return bookList.get(s);
            }
        }
        int moreCount = bookCount + 1;
        if (moreBookList != null && !moreBookList.isEmpty()) {
            if (position < moreCount) return null;

            moreCount += moreBookList.size();
            if (position < moreCount) {
                int s = position - (moreCount - moreBookList.size());
                return moreBookList.get(s);
            }
        }
        return null;
    }

    /**
     * Three grid cells of 1 span fill the same width as one full row of 3.
     */
    public int getSpanSize(int position) {
        int viewType = getItemViewType(position);
        if (viewType == 3) {
            return 1;
        } else {
            return 3;
        }
    }
}
