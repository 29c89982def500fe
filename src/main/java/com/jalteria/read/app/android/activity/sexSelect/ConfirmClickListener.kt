/*
 * Finishes the tag step. It clears the first-install flag in the "config" preferences and stores
 * sexType as the nav id. It saves the chosen tags through the presenter when a selection was
 * reported, then opens MainActivity and closes the selection screen.
 */
package com.jalteria.read.app.android.activity.sexSelect

import android.content.Context
import android.content.Intent
import android.view.View
import com.jalteria.read.app.android.activity.mainMenu.MainActivity
import com.jalteria.read.app.android.helper.NavIdStore

internal class ConfirmClickListener(private val activity: SexTabSelectActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        //取消第一次安装
        activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isFirstInstall", false).apply()
        NavIdStore.setNavId(activity.sexType)
        // Collect the tags at the selected positions and save them
        if (activity.selectedPositions != null) {
            activity.selectedTags = ArrayList()
            for (position in activity.selectedPositions!!) {
                activity.selectedTags!!.add(activity.tagList!![position])
            }
            activity.presenter?.saveUserTags(activity.selectedTags)
        }

        val intent = Intent(activity, MainActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
