/*
 * Stand-in for gongwen marqueen's OnItemClickListener (com.gongwen.marqueen), which no registry
 * serves: only the members this app calls.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    /** An item was tapped: its view, its data, and its position in the factory's data. */
    void onItemClickListener(V mView, E mData, int mPosition);
}
