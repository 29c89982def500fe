/*
 * Lists MessageBean items through BaseListAdapter, which asks this class for row holders and for
 * the diff callback used to compare lists. Every view type gets a MessageHolder, and MessageDiff
 * matches messages by id and compares them with equals. The two protected factory methods are the
 * points a subclass can override to use another holder or diff.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.response.MessageBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.diff.MessageDiff;
import com.jalteria.read.app.android.adapter.holder.MessageHolder;

public class MessageListAdapter extends BaseListAdapter<MessageBean, BaseViewHolder> {
    @Override
    protected BaseViewHolder createHolder(Context context, int viewType) {
        return createMessageItem(context, viewType);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createMessageDiff();
    }

    /**
     * The view type is not used, so all rows share one layout.
     */
    protected MessageHolder createMessageItem(Context context, int viewType) {
        return MessageHolder.create(context);
    }

    protected MessageDiff createMessageDiff() {
        return new MessageDiff();
    }
}
