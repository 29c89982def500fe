/*
 * Callback receiving a long-pressed item and its list position.
 */
package com.jalteria.read.app.android.listener;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(T t, int position);
}
