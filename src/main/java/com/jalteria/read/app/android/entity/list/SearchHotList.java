/*
 * Response carrying hot search entries as SearchHotVo objects, whose equality depends on id and
 * label name only.
 */
package com.jalteria.read.app.android.entity.list;

import com.jalteria.read.app.android.entity.response.BaseResponse;
import com.jalteria.read.app.android.entity.vo.SearchHotVo;

import java.util.ArrayList;

public class SearchHotList extends BaseResponse {
    public ArrayList<SearchHotVo> data;
}
