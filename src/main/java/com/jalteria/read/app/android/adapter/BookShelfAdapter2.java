/*
 * Lays out a bookshelf screen from one BookShelfListResponse: a top row for the last-read book, an
 * optional news row, one row per shelved book, and a trailing row outside select mode.
 * getItemCount, getItemViewType, getBook and the row-edge checks all derive from the same offset
 * of one or two header rows, so they must change together. gridMode picks three-column grid cells
 * or full-width list rows. selectMode switches taps from the click listener to toggling each
 * book's isSelected flag and reporting it to the select listener.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.holder.BookGridHolder;
import com.jalteria.read.app.android.adapter.holder.BookShelfNewsHolder;
import com.jalteria.read.app.android.adapter.holder.BookShelfTopHolder;
import com.jalteria.read.app.android.adapter.holder.BookSimpleViewHolder;
import com.jalteria.read.app.android.listener.ItemPredicate;
import com.jalteria.read.app.android.listener.OnItemClickListener;
import com.jalteria.read.app.android.listener.OnItemLongClickListener;
import com.jalteria.read.app.android.listener.OnItemSelectListener;
import com.jalteria.read.app.android.entity.bean.BookSimpleBean;
import com.jalteria.read.app.android.entity.response.BookShelfListResponse;

import java.util.ArrayList;

/**
 * 书架布局
 */
public class BookShelfAdapter2 extends RecyclerView.Adapter implements ItemPredicate {

    /**
     * Holds the data for every row; while null only the top row exists, and setBooks writes into
     * its book list directly.
     */
    private BookShelfListResponse response;
    private OnItemClickListener<BookSimpleBean> clickListener;
    private OnItemSelectListener<BookSimpleBean> selectListener;
    private OnItemLongClickListener<BookSimpleBean> longClickListener;
    /**
     * Starts true, so books first appear as grid cells of view type 3.
     */
    private boolean gridMode = true;
    /**
     * When true, the trailing row is dropped from the count and taps toggle selection instead of
     * reaching the click listener.
     */
    private boolean selectMode = false;

    /**
     * Computed once for three columns and applied to each grid holder as newHolder creates it.
     */
    private int coverHeight;

    public BookShelfAdapter2() {
        coverHeight = BookGridHolder.coverHeightFor(3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        bindItem((BaseViewHolder) h, position);
    }

    /**
     * The long-click handler is attached only if a listener is already set at this point, so
     * setLongClickListener must run before holders are created for it to reach them.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = newHolder(parent.getContext(), viewType);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
        }
        return holder;
    }

    /**
     * Outside select mode the listener can receive a null book for the top, news or trailing rows,
     * since getBook maps those positions to null. In select mode the tapped book's flag flips, its
     * own holder rebinds at once, and the new state goes to the select listener; header rows give
     * no book and are ignored.
     */
    private void onItemClick(BaseViewHolder holder, View view) {
        if (!selectMode && clickListener != null) {
            int pos = holder.getAdapterPosition();
            clickListener.onItemClick(getBook(pos), pos);
        } else if (selectMode && selectListener != null) {
            BookSimpleBean book = getBook(holder.getAdapterPosition());
            if (book == null) return;
            book.isSelected = !book.isSelected;
            holder.bind(book);
            selectListener.onSelected(book, book.isSelected);
        }
    }

    private boolean onItemLongClick(BaseViewHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        longClickListener.onItemLongClick(getBook(pos), pos);
        // Returns false, reporting the long press as not consumed.
        return false;
    }

    /**
     * Dispatches on the holder's class rather than on position; grid and list holders get
     * getBook(position), which is null for the trailing row.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        if (holder instanceof BookShelfTopHolder) {
            ((BookShelfTopHolder) holder).bindBook(response != null ? response.getLastReadBook() : null,
                    selectMode);
        } else if (holder instanceof BookShelfNewsHolder) {
            ((BookShelfNewsHolder) holder).showNews(response != null ? response.getNewsData() : null);
        } else if (holder instanceof BookGridHolder) {
            BookGridHolder bookHolder = (BookGridHolder) holder;
            bookHolder.bindSelectable(getBook(position), selectMode);
        } else if (holder instanceof BookSimpleViewHolder) {
            ((BookSimpleViewHolder) holder).bindWithCheckbox(getBook(position), selectMode);
        }
    }

    /**
     * View type 2 falls to the default branch and yields a list row; type 3 grid cells are sized
     * with the cover height worked out for three columns.
     */
    private BaseViewHolder newHolder(Context context, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                holder = BookShelfTopHolder.create(context);
                break;
            case 1:
                holder = BookShelfNewsHolder.create(context);
                break;
            case 3:
                holder = BookGridHolder.create(context);
                ((BookGridHolder) holder).setCoverSize(coverHeight, 3);
                break;
            default:
                holder = BookSimpleViewHolder.Companion.create(context);
                break;
        }
        return holder;
    }

    public void setResponse(BookShelfListResponse response) {
        this.response = response;
        // The row count can change with the new response, so every row is refreshed.
        notifyDataSetChanged();
    }

    public BookShelfListResponse getResponse() {
        return this.response;
    }

    /**
     * Needs response to be set already. The existing book list is cleared and refilled in place
     * rather than replaced, so null or empty input leaves it empty but present.
     */
    public void setBooks(ArrayList<BookSimpleBean> books){
        if (response.getBookCaseData() == null) {
            response.setBookCaseData(new ArrayList<>());
        } else {
            response.getBookCaseData().clear();
        }

        if (books != null && !books.isEmpty()) {
            response.getBookCaseData().addAll(books);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener<BookSimpleBean> clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectListener(OnItemSelectListener<BookSimpleBean> selectListener) {
        this.selectListener = selectListener;
    }

    public void setLongClickListener(OnItemLongClickListener<BookSimpleBean> listener) {
        this.longClickListener = listener;
    }


    /**
     * Counts the top row, the news row when news is non-empty, each book, and the trailing row
     * outside select mode. For example, with news, four books and select mode off this gives 1 + 1
     * + 4 + 1 = 7; with no response it is just the top row.
     */
    @Override
    public int getItemCount() {
        if (response != null) {
            int count = 1;
            if (response.getNewsData() != null && !response.getNewsData().isEmpty()) {
                count++;
            }
            if (response.getBookCaseData() != null && !response.getBookCaseData().isEmpty()) {
                count += response.getBookCaseData().size();
            }
            if (!selectMode) {
                count++;
            }
            return count;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Position 1 is the news row only when news is non-empty; otherwise it is already the
        // first book.
        if (position == 1 && response != null && response.getNewsData() != null && !response.getNewsData().isEmpty()) {
            return 1;
        }
        // Books and the trailing row use grid cells (3) in grid mode, list rows (2) otherwise.
        return gridMode ? 3 : 2;
    }

    @Override
    public boolean isFirstInRow(int position) {
        // Reads response without a null check, so in grid mode a response must be set first.
        // Positions are counted from the first book: with news present l1 is 2, so position 5
        // gives l2 = 3 and starts a row.
        if (!gridMode) {
            return false;
        }
        int l1 = response.getNewsData() != null && !response.getNewsData().isEmpty() ? 2 : 1;
        if (position < l1) {
            return false;
        }
        int l2 = position - l1;
        return l2 % 3 == 0;
    }

    @Override
    public boolean isLastInRow(int position) {
        if (!gridMode) {
            return false;
        }
        // Same offset as isFirstInRow; with news present, position 4 gives l2 = 2, the third
        // column, so it ends a row.
        int l1 = response.getNewsData() != null && !response.getNewsData().isEmpty() ? 2 : 1;
        if (position < l1) {
            return false;
        }
        int l2 = position - l1;
        return l2 % 3 == 2;
    }

    /**
     * Returns null for the top and news rows and for any position past the last book, such as the
     * trailing row: with news and four books, position 6 gives l2 = 4, which is out of range.
     */
    private BookSimpleBean getBook(int position) {
        if (response != null) {
            int l1 = response.getNewsData() != null && !response.getNewsData().isEmpty() ? 2 : 1;
            if (position < l1) {
                return null;
            }
            if (response.getBookCaseData() != null && !response.getBookCaseData().isEmpty()) {
                int l2 = position - l1;
                if (l2 < response.getBookCaseData().size()) {
                    return response.getBookCaseData().get(l2);
                }
            }
        }
        return null;
    }

    /**
     * Grid cells take one span of three; the top, news and list rows take all three, so each fills
     * a whole row.
     */
    public int getSpanSize(int position) {
        int type = getItemViewType(position);
        if (type == 3) {
            return 1;
        }
        return 3;
    }

    /**
     * Refreshes every row after the top one so each is rebound under its new view type; the news
     * row falls inside that range too.
     */
    public void setGridMode(boolean show) {
        if (gridMode == show) {
            return;
        }
        this.gridMode = show;
        notifyItemRangeChanged(1, getItemCount() - 1);
    }

    public void setSelectMode(boolean select) {
        if (this.selectMode == select)
            return;
        // Leaving or entering select mode removes or adds the trailing row, so the whole list is
        // refreshed after the change.
        this.selectMode = select;
        notifyDataSetChanged();
    }

    /**
     * An empty or missing shelf counts as not all selected.
     */
    public boolean isAllSelected() {
        if (response == null || response.getBookCaseData() == null || response.getBookCaseData().isEmpty()) {
            return false;
        }
        for (BookSimpleBean item : response.getBookCaseData()) {
            if (!item.isSelected) {
                return false;
            }
        }
        return true;
    }

    public void selectAll() {
        applySelection(true);
    }

    public void deselectAll() {
        applySelection(false);
    }

    /**
     * Sets every book's flag, then refreshes rows from position 1 onward so the check marks
     * redraw.
     */
    private void applySelection(boolean selected) {
        if (response == null || response.getBookCaseData() == null || response.getBookCaseData().isEmpty()) {
            return;
        }
        for (BookSimpleBean book : response.getBookCaseData()) {
            book.isSelected = selected;
        }
        notifyItemRangeChanged(1, getItemCount() - 1);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Returns null when the shelf has no books, but an empty list when books exist and none is
     * selected.
     */
    public ArrayList<BookSimpleBean> getSelectedBooks() {
        if (response == null || response.getBookCaseData() == null || response.getBookCaseData().isEmpty()) {
            return null;
        }
        ArrayList<BookSimpleBean> result = new ArrayList<>();
        for (BookSimpleBean book : response.getBookCaseData()) {
            if (book.isSelected) {
                result.add(book);
            }
        }
        return result;
    }
}
