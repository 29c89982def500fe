/*
 * Builds a menu list with a fixed header at position 0, followed by the menu entries, where
 * position p shows entry p - 1. The view type is 0 for the header, 2 for an entry whose menuId is
 * "end" and 1 otherwise. Only type 1 rows get a click handler, which passes the entry and its
 * position to the listener. Entries are copied once, in init, leaving out those flagged needHide
 * when ReadApplication reports it is initialized.
 */
package com.jalteria.read.app.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.adapter.holder.MyMenuViewHolder
import com.jalteria.read.app.android.adapter.holder.MyTopHolder
import com.jalteria.read.app.android.adapter.holder.SpaceViewHolder
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.entity.bean.MenuMyBean
import com.jalteria.read.app.android.entity.response.MenuMyResponse
import com.jalteria.read.app.android.listener.OnItemClickListener

class MenuAdapter(item: MenuMyResponse) : RecyclerView.Adapter<BaseViewHolder>() {
    private val items: ArrayList<MenuMyBean> = ArrayList()
    private var itemClickListener: OnItemClickListener<MenuMyBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val holder: BaseViewHolder? = when (viewType) {
            0 -> MyTopHolder.create(context)
            1 -> {
                val menuHolder = MyMenuViewHolder.create(context)!!
                menuHolder.itemView.setOnClickListener {
                    if (itemClickListener != null) {
                        val position = menuHolder.position()
                        itemClickListener!!.onItemClick(getItemAt(position), position)
                    }
                }
                menuHolder
            }
            2 -> SpaceViewHolder.create(context)
            else -> null
        }
        // getItemViewType only yields 0, 1 or 2, so the null branch is not reached.
        return holder!!
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The header binds with null, and rows of type 2 are not bound at all.
        if (position == 0) holder.bind(null)
        else if (holder is MyMenuViewHolder) holder.bind(getItemAt(position))
    }

    private fun getItemAt(position: Int): MenuMyBean? {
        // Maps an adapter position to a list index, for example position 3 reads items[2];
        // position 0, the header, gives null.
        return if (position <= 0) null else items[position - 1]
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty menu still shows one row.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Position is at least 1 here, so getItemAt returns an entry.
        return if (position == 0) 0 else if (getItemAt(position)!!.menuId == "end") 2 else 1
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener<MenuMyBean>) {
        itemClickListener = onItemClickListener
    }

    /**
     * Redraws every row, the header's user state included.
     */
    fun refresh() = notifyDataSetChanged()

    companion object MenuAdapterCompanion

    init {
        item.data?.filterNot {
            ReadApplication.isInitialized && it.needHide
        }?.forEach {
            items.add(it)
        }
    }
}
