package com.jalteria.read.app.android.entity.list;

/**
 * Holds only the reward's display name.
 */
public class LotteryRules$DataBean$RewardData {

    public String rewardName;
}
