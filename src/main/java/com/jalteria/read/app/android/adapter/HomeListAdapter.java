/*
 * Shows BookRankSimpleBean items in BookRankHolder rows through BaseListAdapter, which takes its
 * diff callback from createDiffCallback; that delegates to createDiff, so a subclass can supply
 * another BookRankDiff.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalteria.read.app.android.adapter.diff.BookRankDiff;
import com.jalteria.read.app.android.adapter.holder.BookRankHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.bean.BookRankSimpleBean;

public class HomeListAdapter extends BaseListAdapter<BookRankSimpleBean, BookRankHolder> {

  @NonNull
  @Override
  protected BaseDiffCallback createDiffCallback() {
    return createDiff();
  }

  /**
   * Every viewType gets the same holder, so the list has one row kind.
   */
  protected BookRankHolder createHolder(final Context context, final int viewType) {
    return BookRankHolder.create(context);
  }

  @NonNull
  protected BookRankDiff createDiff() {
    return new BookRankDiff();
  }
}
