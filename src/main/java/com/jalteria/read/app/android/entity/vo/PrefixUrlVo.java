/*
 * Response pairing a url with an int type, where needHide returns true only when the type equals
 * 2.
 */
package com.jalteria.read.app.android.entity.vo;

import com.jalteria.read.app.android.entity.response.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrefixUrlVo extends BaseResponse {
    public String url;
    /**
     * The annotation has no members and source retention, so it is dropped at compile time and
     * limits no values.
     */
    @Type
    public int type;

    public boolean needHide() {
        return type == 2;
    }

    /**
     * Marks the int that holds the server's type value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
