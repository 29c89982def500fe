/*
 * Invitation book entry whose ids, text, image links and counters such as sharenum and reward are
 * all kept as nullable strings. desc4Share picks which text is shared.
 */
package com.jalteria.read.app.android.entity.bean

import android.text.TextUtils
import java.io.Serializable

class CInvitationBookBean : Serializable {
    var id: String? = null
    var bookid: String? = null
    var chapterid: String? = null
    var updateTime: String? = null
    var desc: String? = null
    var content: String? = null
    var idx: String? = null
    var title: String? = null
    var bookName: String? = null
    var imageUrl: String? = null
    var image1: String? = null
    var is_add: String? = null
    var view: String? = null
    var sharenum: String? = null
    var reward: String? = null
    var commissionRate: String? = null

    /**
     * content wins when it is non-empty. Otherwise desc is returned, even when desc is null or
     * empty as well.
     */
    val desc4Share: String?
        get() = if (TextUtils.isEmpty(content)) desc else content

}
