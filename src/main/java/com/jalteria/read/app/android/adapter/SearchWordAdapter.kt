package com.jalteria.read.app.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jalteria.read.app.android.entity.vo.SearchHotVo
import com.jalteria.yunyue.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * Search words as tags of a TagFlowLayout, one label each. The list is the caller's own: the
 * screen refills it and calls refresh.
 */
class SearchWordAdapter(private val context: Context?, words: List<SearchHotVo>) : TagAdapter<SearchHotVo>(words) {

    override fun getView(parent: FlowLayout, position: Int, word: SearchHotVo?): View {
        val view = LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.item_search_word, parent, false) as TextView
        view.text = word?.labelname
        return view
    }

    fun refresh() = notifyDataChanged()
}
