/*
 * Stand-in for gongwen marqueen's MarqueeFactory (com.gongwen.marqueen), which no registry serves:
 * only the members this app calls.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes one item view per data item for a MarqueeView. Setting new data makes new views and
 * shows them in the MarqueeView the factory is set on.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<E> data = new ArrayList<>();
    private final List<T> views = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    /** The list is copied; a null list clears the items. */
    public void setData(List<E> datas) {
        data.clear();
        views.clear();
        if (datas != null) {
            data.addAll(datas);
            for (E item : datas) {
                views.add(generateMarqueeItemView(item));
            }
        }
        if (marqueeView != null) {
            marqueeView.refreshChildViews();
        }
    }

    List<T> getMarqueeViews() {
        return Collections.unmodifiableList(views);
    }

    List<E> getData() {
        return Collections.unmodifiableList(data);
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        this.marqueeView = marqueeView;
    }
}
