/*
 * Shows push entries with PushImageHolder rows. Its diff callback reports every pair of old and
 * new items as different, so each list update treats all rows as replaced.
 */
package com.jalteria.read.app.android.adapter

import android.content.Context
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback
import com.jalteria.read.app.android.adapter.base.BaseListAdapter
import com.jalteria.read.app.android.adapter.holder.PushImageHolder
import com.jalteria.read.app.android.entity.vo.PushSimpleBean

class PushAdapter : BaseListAdapter<PushSimpleBean, PushImageHolder>() {
  override fun createHolder(
      context: Context?,
      viewType: Int
  ): PushImageHolder = PushImageHolder.create(context)

  override fun createDiffCallback(): BaseDiffCallback<PushSimpleBean> = PushDiffCallback()

  class PushDiffCallback : BaseDiffCallback<PushSimpleBean>() {

    // Returning false means no item is matched across a list update, so no row is kept or moved.
    override fun areItemsTheSame(
        oldItem: PushSimpleBean?,
        newItem: PushSimpleBean?
    ): Boolean = false

    override fun areContentsTheSame(
        oldItem: PushSimpleBean?,
        newItem: PushSimpleBean?
    ): Boolean = false
  }
}
