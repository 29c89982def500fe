/*
 * Builds a sectioned winners list from one WinnerInfoBean: row 0 is a top info card, then each
 * section whose listData is non-null and non-empty adds a title row followed by one row per
 * winner, and other sections are skipped. countItems, getItemType and the four getWinner lookups
 * repeat that same walk over winningData, so a layout change must be made in all of them.
 * setWinnerInfo swaps the whole bean and refreshes everything; with no bean the list is empty.
 */
package com.jalteria.read.app.android.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.adapter.holder.WinnerHolder;
import com.jalteria.read.app.android.adapter.holder.WinnerTitleHolder;
import com.jalteria.read.app.android.adapter.holder.WinnerTopHolder;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.WinnerInfoBean;

/**
 * 获奖名单Adapter
 */
public class WinnerAdapter
    extends RecyclerView.Adapter {

  /**
   * Read on every count and bind; null means zero rows, so the getWinner lookups, which
   * dereference it, run only once it is set.
   */
  private WinnerInfoBean winnerInfo;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    return newViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    bindHolder((BaseViewHolder) holder, position);
  }

  public BaseViewHolder newViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    // Codes come from getItemType: 0 top card, 1 section title, 2 winner row.
    switch (viewType) {
      case 0:
        return WinnerTopHolder.create(parent.getContext());
      case 1:
        return WinnerTitleHolder.create(parent.getContext());
      case 2:
        return WinnerHolder.create(parent.getContext());
      default:
        return null;
    }
  }

  public void bindHolder(BaseViewHolder holder, final int position) {
    if (holder instanceof WinnerTopHolder) {
      ((WinnerTopHolder) holder).showInfo(winnerInfo);
    } else if (holder instanceof WinnerTitleHolder) {
      ((WinnerTitleHolder) holder).showTitle(getWinnerName(position), getWinnerNumber(position));
    } else if (holder instanceof WinnerHolder) {
      ((WinnerHolder) holder).showWinner(getWinnerItem(position), getWinnerItemIndex(position));
    }
  }

  /**
   * Advances count past each non-empty section's title and winners until position falls inside;
   * the inner loop returns on its first pass because listData is non-empty. Trace: sections of 3
   * and 2 winners give row 0 top, 1 title, 2–4, 5 title, 6–7; position 5 passes bound 5 and stops
   * at bound 8, giving the second name.
   */
  private String getWinnerName(int position) {
    if (winnerInfo.winningData != null && !winnerInfo.winningData.isEmpty()) {
      //0为顶部header
      int count = 1;
      for (int index = 0; index < winnerInfo.winningData.size(); index++) {
        WinnerInfoBean.WinnerData winnerData = winnerInfo.winningData.get(index);
        if (winnerData != null && winnerData.listData != null && !winnerData.listData.isEmpty()) {
          //section header
          count++;
          //获取winner
          count += winnerData.listData.size();
          if (position < count) {
            for (WinnerInfoBean.Winner winner : winnerData.listData) {
              winnerData.listData.size();
              return winnerData.name;
            }
          }
        }
      }
    }
    // Empty string when no section contains position.
    return "";
  }

  /**
   * Same walk as getWinnerName, returning that section's number, or 0 when none matches.
   */
  private int getWinnerNumber(int position) {
    if (winnerInfo.winningData != null && !winnerInfo.winningData.isEmpty()) {
      //0为顶部header
      int count = 1;
      for (int index = 0; index < winnerInfo.winningData.size(); index++) {
        WinnerInfoBean.WinnerData winnerData = winnerInfo.winningData.get(index);
        if (winnerData != null && winnerData.listData != null && !winnerData.listData.isEmpty()) {
          //section header
          count++;
          //获取winner
          count += winnerData.listData.size();
          if (position < count) {
            for (WinnerInfoBean.Winner winner : winnerData.listData) {
              winnerData.listData.size();
              return winnerData.number;
            }
          }
        }
      }
    }
    return 0;
  }

  private WinnerInfoBean.Winner getWinnerItem(int position) {
    if (winnerInfo.winningData != null && !winnerInfo.winningData.isEmpty()) {
      //0为顶部header
      int count = 1;
      for (int index = 0; index < winnerInfo.winningData.size(); index++) {
        WinnerInfoBean.WinnerData winnerData = winnerInfo.winningData.get(index);
        if (winnerData != null && winnerData.listData != null && !winnerData.listData.isEmpty()) {
          //section header
          count++;
          //获取winner
          count += winnerData.listData.size();
          if (position < count) {
            for (WinnerInfoBean.Winner winner : winnerData.listData) {
              // start is the section's first winner row; in the trace above, position 6 gives
              // start 6 and winner 0, position 7 gives winner 1.
              int start = count - winnerData.listData.size();
              return winnerData.listData.get(position - start);
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Returns the same in-section offset getWinnerItem uses, so the winner and its index always
   * refer to the same entry.
   */
  private int getWinnerItemIndex(int position) {
    if (winnerInfo.winningData != null && !winnerInfo.winningData.isEmpty()) {
      //0为顶部header
      int count = 1;
      for (WinnerInfoBean.WinnerData winnerData : winnerInfo.winningData) {
        if (winnerData != null && winnerData.listData != null && !winnerData.listData.isEmpty()) {
          //section header
          count++;
          //获取winner
          count += winnerData.listData.size();
          if (position < count) {
            for (WinnerInfoBean.Winner winner : winnerData.listData) {
              int sectionPosition = count - winnerData.listData.size();
              return position - sectionPosition;
            }
          }
        }
      }
    }
    return 0;
  }

  @Override
  public int getItemCount() {
    return countItems(winnerInfo);
  }

  @Override
  public int getItemViewType(final int position) {
    return getItemType(position, winnerInfo);
  }

  /**
   * 获取总数
   */
  private int countItems(@Nullable WinnerInfoBean info) {
    if (info == null) {
      return 0;
    }
    int count = 0;
    //top info
    count++;

    if (info.winningData != null && !info.winningData.isEmpty()) {
      for (WinnerInfoBean.WinnerData winnerData : info.winningData) {
        if (winnerData != null && winnerData.listData != null && !winnerData.listData.isEmpty()) {
          //section title
          count++;
          //获取winner
          count += winnerData.listData.size();
        }
      }
    }
    // E.g. sections of 3 and 2 winners plus one empty section: 1 + (1 + 3) + (1 + 2) = 8 rows.
    return count;
  }

  /**
   * 获取viewType
   */
  private int getItemType(int position, @Nullable WinnerInfoBean info) {
    if (info == null) {
      return 0;
    }
    //top info
    if (position == 0) {
      return 0;
    }

    if (info.winningData != null && !info.winningData.isEmpty()) {
      int count = 1;
      for (WinnerInfoBean.WinnerData winnerData : info.winningData) {
        if (winnerData != null && winnerData.listData != null && !winnerData.listData.isEmpty()) {
          //section title
          count++;
          // The title is tested before the winners are added, so each section's first row is type
          // 1 and the next listData.size() rows are type 2.
          if (position < count) {
            return 1;
          }
          //获取winner
          count += winnerData.listData.size();
          if (position < count) {
            return 2;
          }
        }
      }
    }
    // Positions past every section fall back to type 0.
    return 0;
  }

  /**
   * 刷新列表
   */
  public void setWinnerInfo(WinnerInfoBean info) {
    this.winnerInfo = info;
    // Full refresh, since every position depends on the new bean.
    notifyDataSetChanged();
  }
}
