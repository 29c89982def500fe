/*
 * Callback receiving a clicked item and its position.
 */
package com.jalteria.read.app.android.listener;

public interface OnItemClickListener<T> {
    void onItemClick(T t, int position);
}
