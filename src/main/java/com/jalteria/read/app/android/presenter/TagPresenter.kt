/*
 * Loads the tag list for a gender and passes it, or its error text, to the current TagView, and
 * stores the user's chosen tags as one comma-separated preference string. Callbacks go through
 * getCurrent(), so a result that arrives while no view is current is dropped.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.TagListRequest
import com.jalteria.read.app.android.entity.response.TagBean
import com.jalteria.read.app.android.entity.response.TagListResponse
import com.jalteria.read.app.android.view2.TagView
import com.jalteria.read.app.util.Prefs

class TagPresenter : BaseCache<TagView>() {

    companion object TagPresenterCompanion

    /**
     * The type is fixed at 1; only gender (sent as cid, the nav id) varies between calls.
     */
    fun loadTags(gender: Int) {
        addEntry(HttpManagerHolder.sendRequest(
                request = TagListRequest(type = 1, cid = gender),
                resClass = TagListResponse::class.java,
                onSuccess = { response ->
                    getCurrent()?.showTagList(response)
                },
                onError = { errorMsg ->
                    getCurrent()?.onTagError(0, errorMsg)
                }
        ))
    }

    /**
     * A null list returns without touching the preference, so any earlier value stays; otherwise
     * the tagNo values are joined in list order, so tags 3 and 7 are saved as "3,7" under the key
     * user_tags.
     */
    fun saveUserTags(list: ArrayList<TagBean>?) {
        val stringBuffer = StringBuffer()
        if (list == null) {
            return
        }
        for (item in list) {
            stringBuffer.append(item.tagNo).append(",")
        }
        // Drop the trailing separator; an empty list gives an empty string
        val tags = if (stringBuffer.isEmpty()) "" else stringBuffer.subSequence(0, stringBuffer.length - 1).toString()
        Prefs.default.putString("user_tags", tags)
    }

}
