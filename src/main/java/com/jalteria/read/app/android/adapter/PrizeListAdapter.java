/*
 * Lists PrizeBean items through BaseListAdapter, which asks this class for row holders and for the
 * diff callback used to compare lists. Every view type gets a MyAwardHolder, and PrizeDiff matches
 * prizes by their id field and compares them with equals. Subclasses can override the two
 * protected factory methods to swap either part.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.bean.PrizeBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.diff.PrizeDiff;
import com.jalteria.read.app.android.adapter.holder.MyAwardHolder;

public class PrizeListAdapter extends BaseListAdapter<PrizeBean, BaseViewHolder> {

    @Override
    protected BaseViewHolder createHolder(Context context, int viewType) {
        return createPrizeItem(context, viewType);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createPrizeDiff();
    }

    /**
     * The view type is ignored; each row uses the same holder class.
     */
    protected MyAwardHolder createPrizeItem(Context context, int viewType) {
        return MyAwardHolder.create(context);
    }

    protected PrizeDiff createPrizeDiff() {
        return new PrizeDiff();
    }
}
