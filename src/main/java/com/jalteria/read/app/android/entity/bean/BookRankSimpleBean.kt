/*
 * Ranking box with a name, a numeric id and a list of ranked books. The icon shown for the box is
 * chosen from its id.
 */
package com.jalteria.read.app.android.entity.bean

import com.jalteria.read.app.android.entity.vo.Book4Rank
import com.jalteria.yunyue.R
import java.io.Serializable

class BookRankSimpleBean : Serializable {
    var boxname: String? = null
    var boxid: Int = 0
    var books: ArrayList<Book4Rank>? = null

    /**
     * Ids 0, 1 and 2 each map to their own icon. Any other id, for example 7, falls back to
     * ic_rank_new.
     */
    val icon: Int
        get() = when (boxid) {
            0 -> R.mipmap.ic_rank_boy
            1 -> R.mipmap.ic_rank_gril
            2 -> R.mipmap.ic_rank_sell
            else -> R.mipmap.ic_rank_new
        }
}
