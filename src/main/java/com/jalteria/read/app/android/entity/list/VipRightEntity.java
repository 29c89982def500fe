/*
 * Response listing VIP rights, each a DataBean with public icon, description and name strings.
 */
package com.jalteria.read.app.android.entity.list;

import com.jalteria.read.app.android.entity.response.BaseResponse;

import java.util.ArrayList;

public class VipRightEntity extends BaseResponse {

    public ArrayList<DataBean> data;

    public static class DataBean {

        public String rightIcon;
        public String desc;
        public String name;
    }
}
