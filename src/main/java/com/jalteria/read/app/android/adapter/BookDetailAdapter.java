/*
 * Drives a book detail RecyclerView built from stacked sections: a top book card, an optional
 * readers row, a section title, up to two comments with a more row when there are over two, then a
 * titled recommended-book grid and a titled random-book list. Every count, view type and lookup is
 * recomputed from bookInfo by static walkers that add the same section sizes in the same order, so
 * a layout change must be made in all of them. The list setters trim or copy their input, then
 * either write it into bookInfo and refresh, or cache it until setBookInfo merges it. getSpanSize,
 * isFirstInRow and isLastInRow expose the recommend grid's layout through columnCount.
 */
package com.jalteria.read.app.android.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.adapter.holder.BookDetailTitleHolder;
import com.jalteria.read.app.android.adapter.holder.BookDetailTopHolder;
import com.jalteria.read.app.android.adapter.holder.BookGridHolder;
import com.jalteria.read.app.android.adapter.holder.BookSimpleViewHolder;
import com.jalteria.read.app.android.adapter.holder.CommentHolder;
import com.jalteria.read.app.android.adapter.holder.CommentMoreHolder;
import com.jalteria.read.app.android.adapter.holder.RankReaderHolder;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.BookSimpleBean;
import com.jalteria.read.app.android.entity.bean.CommentBean;
import com.jalteria.read.app.android.entity.bean.RankReaderBean;
import com.jalteria.read.app.android.entity.response.BookInfoResponse;
import com.jalteria.read.app.android.listener.ItemPredicate;

import java.util.ArrayList;

public class BookDetailAdapter extends RecyclerView.Adapter implements ItemPredicate {

  /**
   * Source of every count and bind; while it is null getItemCount is 0 and the list setters park
   * their lists in the fields below instead.
   */
  private BookInfoResponse bookInfo;
  /**
   * Pending lists, held only while bookInfo is null; setBookInfo merges the non-empty ones and
   * nulls all four.
   */
  private ArrayList<BookSimpleBean> recommendBooks;
  private ArrayList<RankReaderBean> readers;
  private ArrayList<CommentBean> comments;
  private ArrayList<BookSimpleBean> randomBooks;
  /**
   * Columns of the recommend grid, chosen by setRecommendBooks; it is also the divisor in
   * getSpanSize and in the row math of isFirstInRow and isLastInRow, so it must stay above zero.
   */
  private int columnCount = 4;
  //渲染cover图的封面
  private int gridSpan;

  private boolean hasMore = false;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    return newViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    // newViewHolder returns BaseViewHolder, which this cast relies on.
    bindHolder((BaseViewHolder) holder, position);
  }

  public BaseViewHolder newViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    // Codes match getViewType: 0 top card, 1 section title, 2 readers row, 3 comment, 4
    // more-comments row, 6 grid book, 7 single-column book; no row produces 5.
    switch (viewType) {
      case 0:
        return BookDetailTopHolder.create(parent.getContext());
      case 1:
        return BookDetailTitleHolder.create(parent.getContext());
      case 2:
        return RankReaderHolder.create(parent.getContext());
      case 3:
        return CommentHolder.create(parent.getContext());
      case 4:
        return CommentMoreHolder.create(parent.getContext());
      case 6:
        return BookGridHolder.create(parent.getContext());
      case 7:
        return BookSimpleViewHolder.create(parent.getContext());
      default:
        return null;
    }
  }

  public void bindHolder(BaseViewHolder holder, final int position) {
    // Dispatches on holder class rather than view type, and each branch re-derives its data from
    // position through the static walkers.
    if (holder instanceof BookDetailTopHolder) {
      ((BookDetailTopHolder) holder).bindBook(bookInfo.data);
    } else if (holder instanceof BookDetailTitleHolder) {
      ((BookDetailTitleHolder) holder).showType(getSectionType(position, bookInfo));
    } else if (holder instanceof RankReaderHolder) {
      ((RankReaderHolder) holder).bindAvatars(bookInfo.getReaders());
    } else if (holder instanceof CommentHolder) {
      ((CommentHolder) holder).bindComment(getCommentAt(position, bookInfo));
    } else if (holder instanceof CommentMoreHolder) {
      //do nothing
    } else {
      // What remains are the two book holders; a grid cell is sized from gridSpan and columnCount
      // before binding, a single-column book is bound as is.
      if (holder instanceof BookGridHolder) {
        ((BookGridHolder) holder).setCoverSize(gridSpan, columnCount);
      }
      // getBookAt resolves position against both the recommend and random blocks, so this one call
      // serves types 6 and 7.
      holder.bind(getBookAt(position, bookInfo));
    }
  }

  @Override
  public int getItemCount() {
    return countItems(bookInfo);
  }

  @Override
  public int getItemViewType(final int position) {
    // Position 0 is the top card without walking bookInfo.
    if (position == 0) {
      return 0;
    }
    return getViewType(position, bookInfo);
  }

  /**
   * 刷新列表
   */
  public void setBookInfo(BookInfoResponse info) {
    //合并之前已收到的数据
    if (readers != null && !readers.isEmpty()) {
      // Lists that arrived before bookInfo existed are cached in fields and merged here, replacing
      // those in info. The fields are cleared afterwards, so later setBookInfo calls do not merge
      // them again.
      info.setReaders(readers);
    }
    if (comments != null && !comments.isEmpty()) {
      info.setComments(comments);
    }
    if (recommendBooks != null && !recommendBooks.isEmpty()) {
      info.setRecommendBooks(recommendBooks);
    }
    if (randomBooks != null && !randomBooks.isEmpty()) {
      info.setRandomBooks(randomBooks);
    }
    readers = null;
    comments = null;
    recommendBooks = null;
    randomBooks = null;
    this.bookInfo = info;
    // Full refresh, since any section changing size shifts every later position.
    notifyDataSetChanged();
  }

  /**
   * 设置rank reader
   */
  public void setReaders(ArrayList<RankReaderBean> readers) {
    // Keeps at most the first three readers, e.g. 5 readers become readers 0–2; a null or empty
    // list becomes null, which the walkers treat as no readers row.
    if (readers != null && !readers.isEmpty()) {
      final ArrayList<RankReaderBean> temp = new ArrayList<>(3);
      if (readers.size() > 3) {
        for (int i = 0; i < 3; i++) {
          temp.add(readers.get(i));
        }
      } else {
        temp.addAll(readers);
      }
      readers = temp;
    } else {
      readers = null;
    }

    // With bookInfo present the trimmed list replaces its readers and the list refreshes;
    // otherwise it waits in the field for setBookInfo.
    if (bookInfo != null) {
      bookInfo.setReaders(readers);
      //刷新
      notifyDataSetChanged();
    } else {
      this.readers = readers;
    }
  }

  /**
   * 设置comment
   */
  public void setComments(ArrayList<CommentBean> comments) {
    // Keeps at most three comments: two are shown and a third is enough for the walkers to add the
    // more row, e.g. 10 comments become 3, giving two comment rows and one more row.
    if (comments != null && !comments.isEmpty()) {
      final ArrayList<CommentBean> temp = new ArrayList<>(3);
      if (comments.size() > 3) {
        for (int i = 0; i < 3; i++) {
          temp.add(comments.get(i));
        }
      } else {
        temp.addAll(comments);
      }
      comments = temp;
    } else {
      comments = null;
    }

    if (bookInfo != null) {
      bookInfo.setComments(comments);
      //刷新
      notifyDataSetChanged();
    } else {
      this.comments = comments;
    }
  }

  /**
   * 设置recommend books
   */
  public void setRecommendBooks(ArrayList<BookSimpleBean> btms) {
    // Picks columns from the size: a multiple of 4 gives 4 (8 → 4, 12 → 4 since 4 is tested
    // first), else a multiple of 3 gives 3 (9 → 3), else below 3 gives the size itself (2 → 2) and
    // the rest get 4 (5 → 4, leaving a one-book last row).
    if (btms != null && !btms.isEmpty()) {
      final ArrayList<BookSimpleBean> temp = new ArrayList<>(btms);
      final int len = btms.size();
      if (len % 4 == 0) {
        columnCount = 4;
      } else if (len % 3 == 0) {
        columnCount = 3;
      } else {
        //少于3个按实际个数
        columnCount = len < 3 ? len : 4;
      }
      btms = temp;
    } else {
      btms = null;
    }
    // Recomputed on every call, an empty list included, from whatever columnCount now holds.
    gridSpan = BookGridHolder.coverHeightFor(columnCount);

    if (bookInfo != null) {
      bookInfo.setRecommendBooks(btms);
      //刷新
      notifyDataSetChanged();
    } else {
      this.recommendBooks = btms;
    }
  }

  /**
   * Copies a non-empty list, maps empty to null, then writes into bookInfo or caches it like the
   * other setters.
   */
  public void setRandomBooks(ArrayList<BookSimpleBean> btms) {
    if (btms != null && !btms.isEmpty()) {
      final ArrayList<BookSimpleBean> temp = new ArrayList<>(btms);
      btms = temp;
    } else {
      btms = null;
    }

    if (bookInfo != null) {
      bookInfo.setRandomBooks(btms);
      //刷新
      notifyDataSetChanged();
    } else {
      this.randomBooks = btms;
    }
  }

  /**
   * Spans are counted out of 12: a grid book takes 12 / columnCount (4 columns → 3, 3 → 4, 2 → 6)
   * and every other row takes the full 12.
   */
  public int getSpanSize(int position) {
    return
        getItemViewType(position) == 6
            ? 12 / columnCount
            : 12
        ;
  }

  /**
   * @param position     显示的位置
   * @param bookInfoBean 书籍信息
   * @return 根据position获取显示评价数据
   */
  public static CommentBean getCommentAt(int position, BookInfoResponse bookInfoBean) {
    if (bookInfoBean == null || bookInfoBean.data == null) {
      return null;
    }
    //静态图:1,读取首位
    int initCommentCount = 0;
    initCommentCount += 1;
    //今日乐读
    initCommentCount += bookInfoBean.getReaders() != null && !bookInfoBean.getReaders().isEmpty() ? 2 : 1;
    //获取评论大小不能大于两个
    if (bookInfoBean.getComments() != null && !bookInfoBean.getComments().isEmpty()) {
      int commentCount = bookInfoBean.getComments().size();
      //需要展示评论个数，只能展示2个
      int shownCount = commentCount <= 2 ? commentCount : 2;
      initCommentCount += shownCount;
      // Only the upper bound is checked, as this is reached for comment rows only; with readers
      // present the offset is 3, so with 5 comments positions 3 and 4 give comments 0 and 1.
      if (position < initCommentCount) {
        //偏移量
        int drapCount = initCommentCount - shownCount;
        return bookInfoBean.getComments().get(position - drapCount);
      }
    }
    return null;
  }

  /**
   * @param position     显示的位置
   * @param bookInfoBean 书籍信息
   * @return 根据position获取显示的书籍数据
   */
  public static BookSimpleBean getBookAt(int position, BookInfoResponse bookInfoBean) {
    if (bookInfoBean == null || bookInfoBean.data == null) {
      return null;
    }
    //静态图:1,读取首位
    int initCommentCount = 0;
    initCommentCount += 1;
    //今日乐读
    initCommentCount += bookInfoBean.getReaders() != null && !bookInfoBean.getReaders().isEmpty() ? 2 : 1;
    //获取评论大小不能大于两个
    if (bookInfoBean.getComments() != null && !bookInfoBean.getComments().isEmpty()) {
      int commentCount = bookInfoBean.getComments().size();
      //需要展示评论个数，只能展示2个
      initCommentCount += commentCount > 2 ? 2 : commentCount;
      // The more row sits between the comments and the recommend header, so it is counted here
      // too.
      if (commentCount > 2) {
        //加上更多
        initCommentCount += 1;
      }
    }

    if (bookInfoBean.getRecommendBooks() != null && !bookInfoBean.getRecommendBooks().isEmpty()) {
      //加上header
      initCommentCount += 1;
      final int bookCount = bookInfoBean.getRecommendBooks().size();
      initCommentCount += bookCount;
      // Trace: readers present (3), 3 comments (+2, +1 more = 6), 8 recommended books (+1 header,
      // +8 = 15); offset is 7, so position 7 gives book 0 and position 14 gives book 7.
      if (position < initCommentCount) {
        //偏移量
        int drapCount = initCommentCount - bookCount;
        return bookInfoBean.getRecommendBooks().get(position - drapCount);
      }
    }

    if (bookInfoBean.getRandomBooks() != null && !bookInfoBean.getRandomBooks().isEmpty()) {
      final int bookCount = bookInfoBean.getRandomBooks().size();
      // Random books follow behind their own header; the offset is again the block end minus its
      // size.
      initCommentCount += 1 + bookCount;
      if (position < initCommentCount) {
        //偏移量
        int drapCount = initCommentCount - bookCount;
        return bookInfoBean.getRandomBooks().get(position - drapCount);
      }
    }

    return null;
  }

  /**
   * @param position 位置
   * @return 该位置是否为推荐列表中一行的首项
   */
  @Override
  public boolean isFirstInRow(int position) {
    //获取数据的位置
    int positionData = getDataIndex(position);
    // Negative for every row outside the recommend grid, its header included, so both predicates
    // answer false there.
    if (positionData < 0) {
      return false;
    }

    // Books fill rows left to right from index 0: with 3 columns, books 0, 3 and 6 start rows.
    return positionData % columnCount == 0;
  }

  @Override
  public boolean isLastInRow(final int position) {
    //获取数据的位置
    int positionData = getDataIndex(position);
    if (positionData < 0) {
      return false;
    }
    // With 3 columns books 2, 5 and 8 end rows; in a short last row, e.g. 5 books in 4 columns,
    // book 4 is not reported as last.
    return positionData % columnCount == columnCount - 1;
  }

  /**
   * @param position 位置
   * @return 只有推荐列表才获取数据的位置
   */
  private int getDataIndex(int position) {
    if (bookInfo == null || bookInfo.data == null) {
      return -1;
    }

    //静态图:1,读取首位
    int initCommentCount = 0;
    initCommentCount += 1;
    //今日乐读
    initCommentCount += bookInfo.getReaders() != null && !bookInfo.getReaders().isEmpty() ? 2 : 1;
    //获取评论大小不能大于两个
    if (bookInfo.getComments() != null && !bookInfo.getComments().isEmpty()) {
      int commentCount = bookInfo.getComments().size();
      //需要展示评论个数，只能展示2个
      initCommentCount += commentCount > 2 ? 2 : commentCount;
      if (commentCount > 2) {
        //加上MORE
        initCommentCount += 1;
      }
    }

    // Same walk as getBookAt, but it stops at the recommend block and returns the index inside it
    // rather than the book.
    if (bookInfo.getRecommendBooks() != null && !bookInfo.getRecommendBooks().isEmpty()) {
      //加上header
      final int bookCount = bookInfo.getRecommendBooks().size();
      initCommentCount += 1 + bookCount;
      if (position < initCommentCount) {
        //偏移量
        int drapCount = initCommentCount - bookCount;
        // E.g. offset 7: position 7 → 0, the header at 6 → -1, a comment at 4 → -3.
        return position - drapCount;
      }
    }
    return -1;
  }

  /**
   * @param adapterPosition adapter中的位置
   * @param bookInfo        总数据
   * @return 获取对应位置header的类型
   */
  public static int getSectionType(int adapterPosition, BookInfoResponse bookInfo) {
    // Gives a title row its section: 1 for the readers title, 2 for the recommend header, 3 for
    // the random header, -1 otherwise.
    if (bookInfo == null || bookInfo.data == null) {
      return -1;
    }

    //静态图:1,读取首位
    int initCommentCount = 0;
    initCommentCount += 1;
    //今日乐读
    initCommentCount += bookInfo.getReaders() != null && !bookInfo.getReaders().isEmpty() ? 2 : 1;
    //今日乐读
    if (adapterPosition < initCommentCount) {
      // With readers this covers both the readers row and the title under it; only the title
      // holder asks.
      return 1;
    }

    //获取评论大小不能大于两个
    if (bookInfo.getComments() != null && !bookInfo.getComments().isEmpty()) {
      int commentCount = bookInfo.getComments().size();
      //需要展示评论个数，只能展示2个
      initCommentCount += commentCount > 2 ? 2 : commentCount;
      //More不显示title
      if (commentCount > 2) {
        //加上MORE
        initCommentCount += 1;
      }
    }

    if (bookInfo.getRecommendBooks() != null && !bookInfo.getRecommendBooks().isEmpty()) {
      // The pre-increment counts the header row itself; only the upper bound is tested, which
      // suffices because only title rows are passed in.
      if (adapterPosition < ++initCommentCount) {
        return 2;
      }
      final int bookCount = bookInfo.getRecommendBooks().size();
      initCommentCount += bookCount;
    }

    if (bookInfo.getRandomBooks() != null && !bookInfo.getRandomBooks().isEmpty()) {
      //加上HEADER
      ++initCommentCount;
      if (adapterPosition < initCommentCount) {
        return 3;
      }
    }
    return -1;
  }

  /**
   * @param position 位置
   * @param info     bean数据信息
   * @return 获取显示的类型
   */
  public static int getViewType(int position, BookInfoResponse info) {
    if (info == null || info.data == null) {
      return 0;
    }
    //静态图
    if (position == 0) {
      return 0;
    }
    //静态图:1,读取首位
    int initCommentCount = 0;
    initCommentCount += 1;
    //今日乐读：读者一行加标题一行
    if (info.getReaders() != null && !info.getReaders().isEmpty()) {
      // With readers, position 1 is the readers row and position 2 its title; without them,
      // position 1 is the title.
      if (position < initCommentCount + 1) {
        return 2;
      }
      initCommentCount += 2;
    } else {
      initCommentCount += 1;
    }
    //今日乐读标题
    if (position < initCommentCount) {
      return 1;
    }

    //获取评论大小不能大于两个
    if (info.getComments() != null && !info.getComments().isEmpty()) {
      int commentCount = info.getComments().size();
      //需要展示评论个数，只能展示2个
      initCommentCount += commentCount > 2 ? 2 : commentCount;
      if (position < initCommentCount) {
        return 3;
      }
      //More不显示title
      if (commentCount > 2) {
        //加上MORE
        initCommentCount += 1;
        if (position < initCommentCount) {
          return 4;
        }
      }
    }

    if (info.getRecommendBooks() != null && !info.getRecommendBooks().isEmpty()) {
      //加上HEADER
      if (position < ++initCommentCount) {
        return 1;
      }
      final int bookCount = info.getRecommendBooks().size();
      initCommentCount += bookCount;
      if (position < initCommentCount) {
        //如果只有一个，显示大图
        if (info.getRecommendBooks().size() == 1) {
          return 7;
        } else {
          return 6;
        }
      }
    }

    if (info.getRandomBooks() != null && !info.getRandomBooks().isEmpty()) {
      //加上HEADER
      initCommentCount += 1;
      //显示标题
      if (position < initCommentCount) {
        return 1;
      }
      initCommentCount += info.getRandomBooks().size();
      //显示图片
      if (position < initCommentCount) {
        return 7;
      }
    }
    // Positions past every block fall back to the top-card type.
    return 0;
  }

  /**
   * @param info 书籍信息
   * @return 总数
   */
  public static int countItems(BookInfoResponse info) {
    if (info == null || info.data == null) {
      return 0;
    }

    //静态图:1
    int initCommentCount = 1;
    //读取首位：
    initCommentCount += (info.getReaders() != null && !info.getReaders().isEmpty()) ? 2 : 1;
    //评论
    if (info.getComments() != null && !info.getComments().isEmpty()) {
      int commentCount = info.getComments().size();
      //需要展示评论个数，只能展示2个
      initCommentCount += commentCount > 2 ? 2 : commentCount;
      //More只显示
      if (commentCount > 2) {
        initCommentCount += 1;
      }
    }

    if (info.getRecommendBooks() != null && !info.getRecommendBooks().isEmpty()) {
      //加上头部信息
      ++initCommentCount;
      final int bookCount = info.getRecommendBooks().size();
      initCommentCount += bookCount;
    }

    if (info.getRandomBooks() != null && !info.getRandomBooks().isEmpty()) {
      //加上头部信息
      ++initCommentCount;
      final int bookCount = info.getRandomBooks().size();
      initCommentCount += bookCount;
    }

    // E.g. readers present, 3 comments, 8 recommended, 4 random: 1 + 2 + (2 + 1) + (1 + 8) + (1 +
    // 4) = 20 rows.
    return initCommentCount;
  }
}
