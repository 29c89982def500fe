/*
 * List response whose data items are CommentBean entries.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.CommentBean

class CommentListResponse : CommonListResponse<CommentBean>()
