package com.jalteria.read.app.android.entity.bean;

/**
 * day and state are strings; compare them as text, not numbers.
 */
public class SignPageInfoBean$SignData {
    public String day;
    public String state;
}
