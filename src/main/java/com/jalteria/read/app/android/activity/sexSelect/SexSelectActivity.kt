/*
 * Shows the first sex choice. Tapping the male row stores nav id 2 and the female row stores 3.
 * Either tap then opens SexTabSelectActivity and closes this screen, so going back does not return
 * here.
 */
package com.jalteria.read.app.android.activity.sexSelect

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.yunyue.R

class SexSelectActivity : BaseAty(), View.OnClickListener {
    override fun hasFragment(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activiy_sex_select)
        findViewById<LinearLayout>(ResourceIds.ll_male).setOnClickListener(this)
        findViewById<LinearLayout>(ResourceIds.ll_female).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Any other view id stores nothing but still moves on, so the next screen starts from
        // whatever nav id was stored before.
        when (v.id) {
            R.id.ll_male -> NavIdStore.setNavId(2)
            R.id.ll_female -> NavIdStore.setNavId(3)
        }
        val intent = Intent(this@SexSelectActivity, SexTabSelectActivity::class.java)
        this@SexSelectActivity.startActivity(intent)
        finish()
    }
}
