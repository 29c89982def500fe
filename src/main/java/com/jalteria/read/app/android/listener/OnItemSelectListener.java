/*
 * Callback with an item and its new selected state after a toggle.
 */
package com.jalteria.read.app.android.listener;

public interface OnItemSelectListener<T> {
    void onSelected(T t, boolean isSelected);
}
