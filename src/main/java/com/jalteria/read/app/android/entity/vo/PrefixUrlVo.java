package com.jalteria.read.app.android.entity.vo;

import com.jalteria.read.app.android.entity.response.BaseResponse;

public class PrefixUrlVo extends BaseResponse {
    public String url;
    @PrefixUrlVo$Type
    public int type;

    /**
     * Only type 2 hides; every other type value shows.
     */
    public boolean needHide() {
        return type == 2;
    }
}
