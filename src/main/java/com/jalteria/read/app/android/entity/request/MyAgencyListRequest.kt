/*
 * Paged "user/my_agency" request with no agencyLevel field, unlike LowerAgentRequest.
 */
package com.jalteria.read.app.android.entity.request

class MyAgencyListRequest : BasePageListRequest("user/my_agency")
