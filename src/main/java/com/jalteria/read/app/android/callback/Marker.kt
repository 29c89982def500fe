/*
 * Declares an interface with no members, so implementing it adds only a type.
 */
package com.jalteria.read.app.android.callback

interface Marker
