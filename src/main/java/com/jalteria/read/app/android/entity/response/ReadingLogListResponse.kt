/*
 * Specializes CommonListResponse to ReadingLogBean, with no members of its own.
 */
package com.jalteria.read.app.android.entity.response

class ReadingLogListResponse : CommonListResponse<ReadingLogBean>() {
}
