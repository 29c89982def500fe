/*
 * Stand-in for gongwen marqueen's SimpleMarqueeView (com.gongwen.marqueen), which no registry
 * serves: only the members this app calls.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A MarqueeView of text items. */
public class SimpleMarqueeView<E> extends MarqueeView<TextView, E> {

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
