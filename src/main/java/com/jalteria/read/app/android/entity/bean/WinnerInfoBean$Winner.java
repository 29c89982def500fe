package com.jalteria.read.app.android.entity.bean;

/**
 * Element of WinnerInfoBean$WinnerData.listData; fields are public and set directly.
 */
public class WinnerInfoBean$Winner {
    public String display;
    public String location;
    public boolean isSelf;
}
