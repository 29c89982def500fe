package com.jalteria.yunyue

import com.app.resources.ids.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test

/** The view ids the code hard-codes in ResourceIds are the ones the layouts get in R.id. */
class ResourceIdsTest {
    @Test
    fun everyResourceIdEqualsItsRId() {
        val fixed = ResourceIds::class.java.fields
        assertEquals(847, fixed.size)
        for (field in fixed) {
            assertEquals(field.name, field.getInt(null), R.id::class.java.getField(field.name).getInt(null))
        }
    }
}
