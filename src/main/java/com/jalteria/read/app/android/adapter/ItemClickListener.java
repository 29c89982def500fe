/*
 * Callbacks for a row click with its item and for continue-reading.
 */
package com.jalteria.read.app.android.adapter;

public interface ItemClickListener<T> {

    void onItemClick(T o);

    void onContinueReadClick();
}
