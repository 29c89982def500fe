package com.jalteria.read.app.android.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalteria.read.app.android.adapter.diff.VipRightDiff;
import com.jalteria.read.app.android.adapter.holder.VipRightHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.list.VipRightEntity;

/**
 * Lists VipRightEntity.DataBean items in VipRightHolder rows, whatever the viewType. The diff callback
 * delegates to createDiff so subclasses can supply another VipRightDiff.
 */
public class PaymentListAdapter
    extends BaseListAdapter<VipRightEntity.DataBean, VipRightHolder> {

  @Override
  protected VipRightHolder createHolder(final Context context, final int viewType) {
    return VipRightHolder.create(context);
  }

  @NonNull
  @Override
  protected BaseDiffCallback createDiffCallback() {
    return createDiff();
  }

  @NonNull
  protected VipRightDiff createDiff() {
    return new VipRightDiff();
  }
}
