/*
 * Builds the book store page as one flat RecyclerView list from a BookStoreResponse. Optional
 * header rows come first: one banner row, one row per menu, one news row and one ad row. Then each
 * box that has books gets a title row followed by its book rows. The static helpers countItems,
 * typeAt, boxAt, bookAt and positionInBox each walk this same layout from the start, so they must
 * skip the same boxes and count rows alike. setData diffs old against new, while setMenus and
 * appendBooks change the current response in place and notify only the changed range.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.listener.ItemPredicate;
import com.jalteria.read.app.android.adapter.diff.StoreDiffCallback;
import com.jalteria.read.app.android.adapter.holder.AdsViewHolder;
import com.jalteria.read.app.android.adapter.holder.BannerViewHolder;
import com.jalteria.read.app.android.adapter.holder.BookGridHolder;
import com.jalteria.read.app.android.adapter.holder.BookGridHolder2;
import com.jalteria.read.app.android.adapter.holder.BookListHolder;
import com.jalteria.read.app.android.adapter.holder.BookSimpleBigHolder;
import com.jalteria.read.app.android.adapter.holder.BookSimpleViewHolder;
import com.jalteria.read.app.android.adapter.holder.BookStoreTitleHolder;
import com.jalteria.read.app.android.adapter.holder.HomeMenuHolder;
import com.jalteria.read.app.android.adapter.holder.NewsMarqueeHolder;
import com.jalteria.read.app.android.entity.bean.BookSimpleBean;
import com.jalteria.read.app.android.entity.response.BannerBean;
import com.jalteria.read.app.android.entity.response.BookStoreResponse;
import com.jalteria.read.app.android.entity.response.StoreBoxBean;
import com.jalteria.read.app.android.entity.vo.HomeMenu;

import java.util.ArrayList;

/**
 * 书城 新适配器
 */

public class StoreAdapter2 extends RecyclerView.Adapter implements ItemPredicate {

    /**
     * While null, countItems gives 0, typeAt -1, boxAt and bookAt null, and bindItem returns at
     * once.
     */
    private BookStoreResponse response = null;
    /**
     * Kept from setMenus so each later setData copies them into its new response.
     */
    private ArrayList<HomeMenu> menus;

    /**
     * Cover heights for grid rows: the 3-column type 4 rows and the 4-column type 5 rows in
     * bindItem.
     */
    private int threeColumnCoverHeight = BookGridHolder.coverHeightFor(3);
    private int fourColumnCoverHeight = BookGridHolder.coverHeightFor(4);

    /**
     * Created on the first diff and reused by every later setData.
     */
    private StoreDiffCallback diffHelper;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BaseViewHolder) viewHolder, position);
    }

    /**
     * Types 4 and 5 both get a BookGridHolder and are told apart at bind time; any type not
     * listed, including 6 and the -1 typeAt returns for a position it cannot place, gets a
     * BookSimpleViewHolder.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        Context ctx = parent.getContext();
        switch (viewType) {
            case 0:
                holder = BannerViewHolder.Companion.create(ctx);
                break;
            case 1:
                holder = HomeMenuHolder.create(ctx);
                break;
            case 2:
                holder = NewsMarqueeHolder.create(ctx);
                break;
            case 3:
                holder = BookStoreTitleHolder.create(ctx);
                break;
            case 4:
            case 5:
                holder = BookGridHolder.create(ctx);
                break;
            case 8:
                holder = BookGridHolder2.create(ctx);
                break;
            case 9:
                holder = BookListHolder.create(ctx);
                break;
            case 10:
                holder = AdsViewHolder.Companion.create(ctx);
                break;
            case 7:
                holder = BookSimpleBigHolder.create(ctx);
                break;
            default:
                holder = BookSimpleViewHolder.create(ctx);
                break;
        }
        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        BookStoreResponse resp = response;
        if (resp == null) return;
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            viewHolder.bind(resp.getBanners());
        } else if (holder instanceof HomeMenuHolder) {
            HomeMenuHolder viewHolder = (HomeMenuHolder) holder;
            viewHolder.bindMenu(getMenuAt(position));
        } else if (holder instanceof NewsMarqueeHolder) {
            NewsMarqueeHolder viewHolder = (NewsMarqueeHolder) holder;
            viewHolder.bindNews(resp.getNews());
        } else if (holder instanceof BookStoreTitleHolder) {
            BookStoreTitleHolder viewHolder = (BookStoreTitleHolder) holder;
            // boxAt returns the box whose title or book rows contain the position, which for a
            // title row is its own box.
            viewHolder.bindBox(getBoxAt(position));
        } else if (holder instanceof BookListHolder) {
            BookListHolder viewHolder = (BookListHolder) holder;
            // A style 6 box takes only one row after its title, so the list holder gets all of the
            // box's books at once.
            viewHolder.setBooks(getBoxAt(position).getBooks());
        } else if (holder instanceof AdsViewHolder) {
            AdsViewHolder viewHolder = (AdsViewHolder) holder;
            viewHolder.bind(resp.getAds());
        } else {
            // Types 4 and 5 share the grid holder, so the cover height and column count are set
            // from this row's type on every bind.
            if (holder instanceof BookGridHolder) {
                BookGridHolder viewHolder = (BookGridHolder) holder;
                int t = getItemViewType(position);
                switch (t) {
                    case 4:
                        viewHolder.setCoverSize(threeColumnCoverHeight, 3);
                        break;
                    case 5:
                        viewHolder.setCoverSize(fourColumnCoverHeight, 4);
                        break;
                }
            }
            // Every remaining holder shows one book, found by bookAt from the row's index inside
            // its box.
            holder.bind(getBookAt(position));
        }
    }

    public void setData(BookStoreResponse response) {
        // 补充菜单列表
        ArrayList<HomeMenu> list = menus;
        if (list != null) {
            // The passed response is changed in place: stored menus replace whatever menus it
            // carries.
            response.setMenus(list);
        }
        if (null != response.getBanners() && response.getBanners().size() > 0) {
            // The first banner whose getPageTemp() is 5 moves out of the banners into the ad slot,
            // giving it its own row. The loop stops right after the removal, so the for-each never
            // steps over the changed list.
            for (BannerBean item : response.getBanners()) {
                if (item.getPageTemp() == 5) {
                    response.setAds(item);
                    response.getBanners().remove(item);
                    break;
                }
            }
        }
        // 列表比较
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(diff(this.response, response));
        this.response = response;
        diff.dispatchUpdatesTo(this);
    }

    /**
     * 设置菜单
     *
     * @param list
     */
    public void setMenus(ArrayList<HomeMenu> list) {
        // A null or empty list is ignored and the current menus stay.
        if (list == null || list.isEmpty()) return;
        this.menus = list;
        BookStoreResponse resp = response;
        if (resp != null) {
            // The menu rows follow the banner row, if there is one, and replace the menus shown.
            int start = typeAt(0, resp) == 0 ? 1 : 0;
            int shown = resp.getMenus() != null ? resp.getMenus().size() : 0;
            // 替换成新菜单列表
            resp.setMenus(list);
            // Example: with a banner and three menus shown, start is 1 and shown is 3, so rows 1
            // to 3 are removed and, for five new menus, rows 1 to 5 are inserted.
            notifyItemRangeRemoved(start, shown);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * 追加书籍
     *
     * @param books
     */
    public void appendBooks(ArrayList<BookSimpleBean> books) {
        if (books == null || books.isEmpty()) return;
        BookStoreResponse resp = response;
        if (resp.data == null) return;
        // The row count before the append marks where the new rows are announced, at the end of
        // the list.
        int start = getItemCount();
        for (StoreBoxBean box : resp.data) {
            // Only the first style 3 box with a non-null entry and a non-negative id receives the
            // books; later style 3 boxes are untouched.
            if (box == null || box.getBoxid() < 0) continue;
            if (box.getBoxstyle() == 3) {
                if (box.getBooks() == null) {
                    box.setBooks(new ArrayList<>());
                }
                // A box without books had no rows, so its title row comes with the books.
                int title = box.getBooks().isEmpty() ? 1 : 0;
                // typeForBox maps style 3 to type 6, so each appended book becomes one plain row.
                box.getBooks().addAll(books);
                notifyItemRangeInserted(start, title + books.size());
                break;
            }
        }
    }

    /**
     * Called when the page becomes visible: the header rows (banner, menus, news, ads) are bound
     * again, and binding the news row restarts its marquee.
     */
    public void onVisible() {
        if (response != null) notifyItemRangeChanged(0, countHeaders(response));
    }

    /**
     * 计算布局列数
     *
     * @return
     */
    public int getSpanSize(int position) {
        int span;
        int t = getItemViewType(position);
        // Spans are fractions of 60: type 4 takes 20, so three per row; type 5 takes 15, so four;
        // type 8 takes 30, so two; anything else fills the row.
        switch (t) {
            case 1:
                ArrayList<HomeMenu> list = menus;
                if (list != null && !list.isEmpty()) {
                    // Menus share one row equally, e.g. five menus get 12 each; the count comes
                    // from the menus field, not from the response.
                    span = 60 / menus.size();
                } else {
                    span = 60;
                }
                break;
            case 4:
                span = 20;
                break;
            case 5:
                span = 15;
                break;
            case 8:
                span = 30;
                break;
            default:
                span = 60;
                break;
        }
        return span;
    }

    /**
     * Points the reused callback at the old and new responses before each diff.
     */
    private StoreDiffCallback diff(BookStoreResponse old, BookStoreResponse create) {
        if (diffHelper == null) {
            diffHelper = new StoreDiffCallback();
        }
        diffHelper.setResponses(old, create);
        return diffHelper;
    }

    /**
     * 获取总数
     * 根据响应体判断
     *
     * @param response
     * @return
     */
    public static int countItems(BookStoreResponse response) {
        if (response == null) return 0;
        int count = countHeaders(response);
        if (response.data == null || response.data.isEmpty()) {
            return count;
        }
        // 计算每一项
        for (StoreBoxBean box : response.data) {
            // Null boxes, negative box ids and boxes without books add no rows. typeAt, boxAt,
            // bookAt and positionInBox skip exactly the same boxes, so all of them must change
            // together.
            if (box == null || box.getBoxid() < 0 || box.getBooks() == null || box.getBooks().size() <= 0)
                continue;
            // Each counted box adds its title row plus one row for style 6 or one row per book
            // otherwise. E.g. 6 header rows, a style 0 box with six books and a style 6 box with
            // ten books give 6 + 7 + 2 = 15.
            count++;
            if (box.getBoxstyle() == 6) {
                count += 1;
            } else {
                count += box.getBooks().size();
            }
        }
        return count;
    }

    /**
     * 根据位置计算类型
     *
     * @param position
     * @param response
     * @return
     */
    public static int typeAt(int position, BookStoreResponse response) {
        int count;
        if (response == null) return -1;
        // subPos is the first position after the blocks walked so far; each block returns its type
        // if the position falls before its end, otherwise subPos moves past it.
        int subPos = 0;
        // 第一个
        if (null != response.getBanners() && !response.getBanners().isEmpty()) {
            count = subPos + 1;
            if (position < count) {
                return 0;
            }
            subPos = count;
        }
        if (response.getMenus() != null && !response.getMenus().isEmpty()) {
            count = subPos + response.getMenus().size();
            if (position < count) {
                return 1;
            }
            subPos = count;
        }
        // 新闻
        if (response.getNews() != null && !response.getNews().isEmpty()) {
            count = subPos + 1;
            if (position < count) {
                return 2;
            }
            subPos = count;
        }
        // 轮播
        if (response.getAds() != null) {
            count = subPos + 1;
            if (position < count) {
                return 10;
            }
            subPos = count;
        }
        if (response.data == null || response.data.isEmpty()) {
            return -1;
        }
        // 计算每一项
        for (StoreBoxBean box : response.data) {
            if (box == null || box.getBoxid() < 0 || box.getBooks() == null || box.getBooks().size() <= 0)
                continue;
            // BOX
            count = subPos + 1;
            if (position < count) {
                return 3;
            }
            // 计算BOX 下的条数
            if (box.getBoxstyle() == 6) {
                // A style 6 box always takes exactly one row after its title, whatever its book
                // count.
                subPos = count + 1;
            } else {
                subPos = count + box.getBooks().size();
            }
            if (position < subPos) {
                return typeForBox(box.getBoxstyle(), position, response);
            }
        }
        return -1;
    }

    public static HomeMenu menuAt(int position, BookStoreResponse response) {
        if (response == null) return null;
        if (response.getMenus() == null || response.getMenus().isEmpty()) return null;
        // Menu rows start right after the banner row if there is one, so with a banner position 1
        // maps to menu 0; the position is taken to fall inside the menu rows.
        int index = position;
        if (null != response.getBanners() && !response.getBanners().isEmpty()) {
            index = position - 1;
        }
        return response.getMenus().get(index);
    }

    /**
     * 获取置于位置的盒子 不含书籍
     *
     * @param position
     * @param response
     * @return 盒子
     */
    public static StoreBoxBean boxAt(int position, BookStoreResponse response) {
        if (response == null) return null;
        int start = countHeaders(response);
        if (response.data == null || response.data.isEmpty()) {
            return null;
        }
        // end is the first position after the current box, title row included; the first box whose
        // end exceeds the position is the one returned.
        int end = start;
        // 计算每一项
        for (StoreBoxBean box : response.data) {
            if (box == null || box.getBoxid() < 0 || box.getBooks() == null || box.getBooks().size() <= 0)
                continue;
            end = end + 1; // 1位头 为 BOX
            if (box.getBoxstyle() == 6)
                end += 1;
            else
                end += box.getBooks().size();
            if (position < end) {
                return box;
            }
        }
        return null;
    }

    /**
     * 获取置于位置的图书 不含头
     *
     * @param position
     * @param response
     * @return 图书
     */
    public static BookSimpleBean bookAt(int position, BookStoreResponse response) {
        if (response == null) return null;
        int start = countHeaders(response);
        if (response.data == null || response.data.isEmpty()) {
            return null;
        }
        // 计算每一项
        int end = start;
        int len;
        for (StoreBoxBean box : response.data) {
            if (box == null || box.getBoxid() < 0 || box.getBooks() == null || box.getBooks().size() <= 0)
                continue;
            end = end + 1; // 1位头 为 BOX
            if (box.getBoxstyle() == 6)
                len = 1;
            else
                len = box.getBooks().size();
            end += len;

            if (position < end) {
                // end - len is the position of the box's first book row; e.g. a box titled at 6
                // with six books has end 13 and len 6, so position 9 gives book index 2.
                return box.getBooks().get(position - (end - len));
            }
        }
        return null;
    }

    /**
     * Only grid rows of types 4 and 5 have columns; e.g. in a style 0 box the books at indexes 0
     * and 3 start a row of three, and those at 2 and 5 end one.
     */
    @Override
    public boolean isFirstInRow(int position) {
        return rowIndex(position) % columnCount(position) == 0;
    }

    @Override
    public boolean isLastInRow(int position) {
        int index = rowIndex(position);
        int count = columnCount(position);
        return index % count == count - 1;
    }

    /**
     * Gives the book's index for column placement. For style 4 the index is shifted by one so the
     * first small book after the big one is column 0. For style 5 it is -1 from index 4 on, where
     * books leave the four-column grid for type 8 rows.
     */
    private int rowIndex(int position) {
        int row = positionInBox(position, response);
        if (row < 0) return -1;
        int type = getBoxAt(position).getBoxstyle();
        switch (type) {
            case 4:
                row -= 1;
                break;
            case 5:
                if (positionInBox(position, response) >= 4) return -1;
                break;
        }
        return row;
    }

    /**
     * Columns per grid row match getSpanSize: 3 for type 4 and 4 for type 5.
     */
    private int columnCount(int position) {
        int t = getItemViewType(position);
        switch (t) {
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * 获取当前位置在box中的位置
     *
     * @param position
     * @param response
     * @return
     */
    public static int positionInBox(int position, BookStoreResponse response) {
        if (response == null) return -1;
        int start = countHeaders(response);
        if (response.data == null || response.data.isEmpty()) {
            return -1;
        }
        // 计算每一项
        int end = start;
        int len;
        for (StoreBoxBean box : response.data) {
            if (box == null || box.getBoxid() < 0 || box.getBooks() == null || box.getBooks().size() <= 0)
                continue;
            end = end + 1; // 1位头 为 BOX
            if (box.getBoxstyle() == 6)
                len = 1;
            else
                len = box.getBooks().size();
            end += len;

            if (position < end) {
                return position - (end - len);
            }
        }
        return -1;
    }


    /**
     * Maps a box style to the row type of one of its books. Style 0 gives three-column grid rows
     * (4), style 1 four-column rows (5), styles 2 and 3 plain rows (6), style 7 big rows (7) and
     * style 6 the single list row (9). Style 4 puts its first book in a big row and the rest in
     * the four-column grid. Style 5 puts its first four books in the grid and the rest in type 8
     * rows, which getSpanSize lays out two per row.
     */
    private static int typeForBox(int boxType, int position, BookStoreResponse response) {
        switch (boxType) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
            case 3:
                return 6;
            case 7:
                return 7;
            case 6:
                return 9;
            case 4: {
                if (positionInBox(position, response) == 0)
                    return 7; // 第一个用大图
                else
                    return 5; // 后面的用小图
            }
            case 5: {
                if (positionInBox(position, response) < 4)
                    return 5; // 前四个小图
                else
                    return 8;
            }
            default:
                return 6;
        }
    }

    /**
     * Counts header rows in the order typeAt places them; onVisible uses this count to rebind only
     * the headers.
     */
    private static int countHeaders(BookStoreResponse response) {
        int start = 0; // 头部总数
        if (null != response.getBanners() && !response.getBanners().isEmpty()) {
            start++;
        }
        if (response.getMenus() != null && !response.getMenus().isEmpty()) {
            start += response.getMenus().size();
        }
        if (response.getNews() != null && !response.getNews().isEmpty()) {
            start++;
        }
        if (response.getAds() != null)
            start++;
        return start;
    }

    /**
     * The type is worked out again by walking the response on every call; nothing is cached.
     */
    @Override
    public int getItemViewType(int position) {
        return typeAt(position, response);
    }

    @Override
    public int getItemCount() {
        return countItems(response);
    }

    private HomeMenu getMenuAt(int position) {
        return menuAt(position, response);
    }

    private StoreBoxBean getBoxAt(int position) {
        return boxAt(position, response);
    }

    private BookSimpleBean getBookAt(int position) {
        return bookAt(position, response);
    }
}
