/*
 * Fills the three invite description text views from a config response. It serves as the success
 * callback for the config request that StrategyFragment sends.
 */
package com.jalteria.read.app.android.fragment.fragment.strategy

import android.widget.TextView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.entity.response.ConfigResponse

internal class InviteTextUpdater(private val fragment: StrategyFragment) : (ConfigResponse) -> Unit {
    override fun invoke(response: ConfigResponse) {
        // Returns without doing anything once the fragment has no view.
        val root = fragment.view ?: return
        root.findViewById<TextView>(ResourceIds.tv_msg1).text = response.getValues("describe_invite1")
        root.findViewById<TextView>(ResourceIds.tv_msg2).text = response.getValues("describe_invite2")
        root.findViewById<TextView>(ResourceIds.tv_msg3).text = response.getValues("describe_invite3")
    }
}
