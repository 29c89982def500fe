/*
 * Response holding the home menu entries as an ArrayList of HomeMenu objects in its data field.
 */
package com.jalteria.read.app.android.entity.list;

import com.jalteria.read.app.android.entity.response.BaseResponse;
import com.jalteria.read.app.android.entity.vo.HomeMenu;

import java.util.ArrayList;

public class HomeMenuList extends BaseResponse {
    public ArrayList<HomeMenu> data;
}
