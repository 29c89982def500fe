/*
 * Keeps up to maxSize byte buffers by key and clears a buffer when it is evicted for space;
 * explicit removals and replacements leave the buffer untouched.
 */
package com.jalteria.read.app.android.account

import android.util.LruCache
import java.nio.ByteBuffer

class BufferLruCache<K>(maxSize: Int) : LruCache<K, ByteBuffer>(maxSize) {
    protected override fun entryRemoved(
        evicted: Boolean,
        key: K,
        oldValue: ByteBuffer?,
        newValue: ByteBuffer?
    ) {
        if (evicted) {
            oldValue?.clear()
        }
        super.entryRemoved(evicted, key, oldValue, newValue)
    }
}
