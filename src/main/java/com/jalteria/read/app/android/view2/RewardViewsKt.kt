package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.entity.bean.RewardFullSignBean
import com.jalteria.read.app.android.entity.response.LotteryResponse
import com.jalteria.read.app.android.entity.response.MyPrizeDetailResponse
import com.jalteria.read.app.android.entity.response.MyPrizeListResponse
import com.jalteria.read.app.android.entity.response.RoleResponse
import com.jalteria.read.app.android.entity.response.SignPageResponse
import com.jalteria.read.app.android.entity.response.WinnerListResponse

/**
 * 显示角色列表
 */
fun RewardView.showRole(response: RoleResponse, isSs:Boolean){}


/**
 * 显示签到列表
 */
fun RewardView.showSignPage(response: SignPageResponse){}


/**
 * 显示中将的人
 */
fun RewardView.showWinnerList(response: WinnerListResponse){

}
/**
 * 显示奖品详情
 */
fun RewardView.showPrizeDetail(response: MyPrizeDetailResponse){

}
/**
 * 清理抽奖动画
 */
fun RewardView.clearLottery(){

}

/**
 * 显示抽奖结果
 */
fun RewardView.showLottery(response: LotteryResponse){

}
/**
 * 设置抽奖次数和余额
 */
fun RewardView.showRewardBalance(rewardLotteryCount:String,rewardBalance:String){

}

/**
 * 显示满签奖励列表
 */
fun RewardView.showFullSignList(bonusList:ArrayList<RewardFullSignBean>?){

}
/**
 * 显示消息
 */
fun RewardView.showMessage(msg:String){

}
/**
 * 显示中将列表
 */
fun RewardView.showPrizeList(response:MyPrizeListResponse){

}
