package com.jalteria.read.app.android.entity.list;

/**
 * All three fields are plain strings and are never validated here.
 */
public class VipRightEntity$DataBean {

    public String rightIcon;
    public String desc;
    public String name;
}
