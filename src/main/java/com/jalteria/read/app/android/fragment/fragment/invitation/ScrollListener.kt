/*
 * Turns the vertical scroll offset into a progress from 0 to 1 and posts it as an
 * UpdateTitleEvent; 200 pixels of scroll give full progress, so scrollY 50 gives 0.25.
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import android.util.Log
import android.view.View
import com.jalteria.read.app.android.entity.event.UpdateTitleEvent

class ScrollListener : View.OnScrollChangeListener{
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        Log.e("dbg", "scrollY :" + scrollY)
        var progress:Float
        if(scrollY<0){
            progress = 0.0f
        }else{
            progress = scrollY/200.0f
        }
        if(progress>1) progress = 1.0f
        UpdateTitleEvent.post(progress)
    }

}
