/*
 * Declares an empty class with a private constructor, so no code outside it can create an
 * instance.
 */
package com.jalteria.read.app.android.presenter

class SyntheticCtorMarker private constructor()
