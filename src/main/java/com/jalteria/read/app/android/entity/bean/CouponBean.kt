/*
 * Holds one coupon as a serializable bean and answers status and type questions about it by
 * comparing its fields with the companion constants. The two nested annotations list the allowed
 * constants so lint can flag other values, but nothing checks them at runtime. selected carries
 * @Expose(deserialize = false), which Gson honours only when built to respect Expose annotations.
 */
package com.jalteria.read.app.android.entity.bean

import android.support.annotation.IntDef
import android.support.annotation.StringDef
import com.google.gson.annotations.Expose
import java.io.Serializable

class CouponBean : Serializable {
    var id: String? = null
    @CouponType
    var type: String? = null
    var name: String? = null
    var desc: String? = null
    var value: String? = null
    var valueUnit: String? = null
    var stime: String? = null
    var etime: String? = null
    @CouponStatus
    var status: Int = 0
    var btnTxt: String? = null
    var condition: String? = null
    @Expose(deserialize = false)
    var selected: Boolean = false

    /**
     * True for both STATUS_UNUSE and STATUS_AVAILABLE, so an available coupon also counts as
     * unused, while STATUS_USED and STATUS_EXPIRE give false.
     */
    fun isUnuse(): Boolean {
        return status == STATUS_UNUSE || status == STATUS_AVAILABLE
    }

    fun isAvailable(): Boolean {
        return status == STATUS_AVAILABLE
    }

    /**
     * Uses string equality, so a null type gives false.
     */
    fun isTypeVIP(): Boolean {
        return type == TYPE_VIP
    }

    @IntDef(STATUS_UNUSE, STATUS_USED, STATUS_EXPIRE, STATUS_AVAILABLE)
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class CouponStatus

    @StringDef(TYPE_ALL, TYPE_RECHARGE, TYPE_VIP)
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class CouponType

    companion object {
        //优惠券状态
        const val STATUS_UNUSE = 0//未使用
        const val STATUS_USED = 1//已使用
        const val STATUS_EXPIRE = 2//已过期
        const val STATUS_AVAILABLE = 3//可用的

        //优惠券类型
        const val TYPE_ALL = ""//全部
        const val TYPE_RECHARGE = "1"//充值券
        const val TYPE_VIP = "2"//月票券
    }

}
