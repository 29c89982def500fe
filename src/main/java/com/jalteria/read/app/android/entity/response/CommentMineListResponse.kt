/*
 * List response whose data items are CommentMineBean entries.
 */
package com.jalteria.read.app.android.entity.response

class CommentMineListResponse : CommonListResponse<CommentMineBean>()
