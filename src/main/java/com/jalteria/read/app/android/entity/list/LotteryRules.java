/*
 * Response whose data object carries content and explain strings plus a nested reward object that
 * holds only a reward name.
 */
package com.jalteria.read.app.android.entity.list;

import com.jalteria.read.app.android.entity.response.BaseResponse;

public class LotteryRules extends BaseResponse {

    public DataBean data;

    public static class DataBean {
        public String content;
        public String explain;
        public RewardData rewardData;

        public static class RewardData {

            public String rewardName;
        }
    }
}
