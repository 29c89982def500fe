/*
 * Plain holder for one lottery draw result and the user's remaining counts and balance.
 */
package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;

public class LotteryBean implements Serializable {
    public String lotteryName;
    public String lotteryCount;
    public String patchCard;
    public String index;
    public String state;
    public boolean needAddress;
    public String balance;
}
