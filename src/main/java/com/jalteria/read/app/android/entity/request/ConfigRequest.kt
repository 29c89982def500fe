package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * config/getValues?keyArrStr=firstLoginScore
 */
class ConfigRequest @JvmOverloads constructor(val keyArrStr: String = "firstLoginScore") : BaseRequest("config/getValues") {

}
