/*
 * Posts a MainTabSelectEvent with selection 2 on the default EventBus each time any view it is
 * attached to is clicked.
 */
package com.jalteria.read.app.android.fragment.fragment.search

import android.view.View

import com.jalteria.read.app.android.entity.event.MainTabSelectEvent

import org.greenrobot.eventbus.EventBus

object MainTabSelectClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(MainTabSelectEvent().setSelect(2))
    }
}
