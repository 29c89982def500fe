/*
 * Diff callback for messages that matches them by the value of getId and reports matched messages
 * as unchanged only when equals holds for the whole bean.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.MessageBean;

public class MessageDiff extends BaseDiffCallback<MessageBean> {
    @Override
    protected boolean areItemsTheSame(MessageBean oldItem, MessageBean newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(MessageBean oldItem, MessageBean newItem) {
        return oldItem.equals(newItem);
    }
}
