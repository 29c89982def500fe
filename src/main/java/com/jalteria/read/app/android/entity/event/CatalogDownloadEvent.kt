/*
 * Wraps a BookCatalogBean and posts it on the default EventBus. Because this is a data class, two
 * events with equal catalogs compare equal.
 */
package com.jalteria.read.app.android.entity.event

import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import org.greenrobot.eventbus.EventBus

data class CatalogDownloadEvent private constructor(val catalog: BookCatalogBean) {
    companion object {
        fun post(catalog: BookCatalogBean) {
            EventBus.getDefault().post(CatalogDownloadEvent(catalog))
        }
    }
}
