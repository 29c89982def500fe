/*
 * Extends CommonListResponse of RankReaderBean with a score string and a nullable rank.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.RankReaderBean

//获取榜单--达人榜

class RankReaderListResponse : CommonListResponse<RankReaderBean>() {
    var score: String? = null
    var rank: Int? = 0
}
