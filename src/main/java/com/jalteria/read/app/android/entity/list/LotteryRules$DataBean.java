package com.jalteria.read.app.android.entity.list;

/**
 * Rule text and explanation, plus an optional nested reward.
 */
public class LotteryRules$DataBean {
    public String content;
    public String explain;
    public LotteryRules$DataBean$RewardData rewardData;
}
