/*
 * Backs a list of RankReaderBean rows with a single row kind. createHolder routes through
 * createItemView to RankReaderViewHolder.create, and createDiffCallback routes through
 * createDelegate to a fresh RankReaderDiff.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.diff.RankReaderDiff;
import com.jalteria.read.app.android.adapter.holder.RankReaderViewHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.bean.RankReaderBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;

public class BookShelfAdapter extends BaseListAdapter<RankReaderBean, BaseViewHolder> {
    @Override
    protected BaseViewHolder createHolder(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    /**
     * i is ignored; override this protected method in a subclass to supply a different holder.
     */
    protected RankReaderViewHolder createItemView(Context context, int i) {
        return RankReaderViewHolder.create(context);
    }

    protected RankReaderDiff createDelegate() {
        return new RankReaderDiff();
    }
}
