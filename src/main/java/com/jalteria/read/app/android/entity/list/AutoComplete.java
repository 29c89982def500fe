/*
 * Response that adds a list of keyword strings to BaseResponse's fields.
 */
package com.jalteria.read.app.android.entity.list;

import com.jalteria.read.app.android.entity.response.BaseResponse;

import java.util.List;

public class AutoComplete extends BaseResponse {
    public List<String> keywords;
}
