package com.jalteria.read.app.util

import java.text.SimpleDateFormat

/**
 * The per-thread "yyyy-MM-dd" format of DateUtils.
 */
val dateFormater2: ThreadLocal<SimpleDateFormat>
    get() = DateUtils.dateFormatter
