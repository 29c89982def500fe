/*
 * Diff callback for reader ranks that matches entries by nickname, so two readers sharing a
 * nickname count as one item; contents are compared with equals.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.RankReaderBean;

public class RankReaderDiff extends BaseDiffCallback<RankReaderBean> {
    @Override
    protected boolean areItemsTheSame(RankReaderBean oldItem, RankReaderBean newItem) {
        return oldItem.nickname.equals(newItem.nickname);
    }

    @Override
    protected boolean areContentsTheSame(RankReaderBean oldItem, RankReaderBean newItem) {
        return oldItem.equals(newItem);
    }
}
