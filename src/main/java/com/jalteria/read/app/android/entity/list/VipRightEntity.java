package com.jalteria.read.app.android.entity.list;

import com.jalteria.read.app.android.entity.response.BaseResponse;

import java.util.ArrayList;

/**
 * List of VIP rights, each with an icon, name and description.
 */
public class VipRightEntity extends BaseResponse {

    public ArrayList<VipRightEntity$DataBean> data;
}
