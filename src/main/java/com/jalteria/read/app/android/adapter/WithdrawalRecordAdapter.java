/*
 * Shows WithdrawalRecordBean items in WithdrawalRecordHolder rows through BaseListAdapter, with a
 * WithdrawalRecordDiff from createDiff. While showStatus is on, binding hides the divider of the
 * last row; while it is off, bind leaves the divider untouched.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalteria.read.app.android.adapter.diff.WithdrawalRecordDiff;
import com.jalteria.read.app.android.adapter.holder.WithdrawalRecordHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.response.WithdrawalRecordBean;

public class WithdrawalRecordAdapter
    extends BaseListAdapter<WithdrawalRecordBean, WithdrawalRecordHolder> {

  /**
   * Off by default and read only when a row is bound.
   */
  private boolean showStatus;

  @Override
  protected WithdrawalRecordHolder createHolder(final Context context, final int viewType) {
    return WithdrawalRecordHolder.create(context);
  }

  /**
   * Sets the divider INVISIBLE when getAdapterPosition() equals getItemCount() - 1 and VISIBLE otherwise. INVISIBLE keeps the
   * divider's space in the layout.
   */
  @Override
  protected void bindItem(@NonNull final WithdrawalRecordHolder holder, final WithdrawalRecordBean item) {
    // Nothing is set while off, so a recycled holder keeps whatever divider state it had.
    if (showStatus) {
      //以最后一项的为依据隐藏
      holder.setDividerVisibility(
          holder.getAdapterPosition() == getItemCount() - 1
              ? View.INVISIBLE
              : View.VISIBLE
      );
    }
  }

  /**
   * Does not refresh the list, so rows already bound keep their divider until they are bound
   * again.
   */
  public void setShowStatus(final boolean showStatus) {
    this.showStatus = showStatus;
  }

  @NonNull
  @Override
  protected BaseDiffCallback createDiffCallback() {
    return createDiff();
  }

  @NonNull
  protected WithdrawalRecordDiff createDiff() {
    return new WithdrawalRecordDiff();
  }
}
