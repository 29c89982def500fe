/*
 * RecyclerView adapter whose rows are plain ImageViews built in code. The owner makes it with
 * create and fills it with setList. Each bound image loads its item's icon and, on a tap, hands
 * the item and the row's position at that moment to the callback.
 */
package com.jalteria.read.app.android.view.push

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.vo.PushSimpleBean
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.yunyue.R

/**
 * The strip of pushed images in a PushSmallImageView; a tap on an image goes to the callback.
 */
class PushSmallImageViewRecycler private constructor(private val context: Context, private val callback: OnItemClickListener<PushSimpleBean?>) : RecyclerView.Adapter<PushSmallImageViewRecycler.ImageHolder>() {

    /**
     * setList copies the items into this list. Later changes to the caller's list only show up
     * after setList is called again.
     */
    private val list = ArrayList<PushSimpleBean>()

    companion object {
        fun create(context: Context, callback: OnItemClickListener<PushSimpleBean?>): PushSmallImageViewRecycler {
            return PushSmallImageViewRecycler(context, callback)
        }
    }

    /**
     * Replaces the whole list and redraws every row. An empty list clears the strip.
     */
    fun setList(items: List<PushSimpleBean>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(context)
        // Each image is 120 dp square, for example 360 px at a density of 3, with any fraction
        // dropped by toInt.
        val size = (120 * context.resources.displayMetrics.density).toInt()
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = list[position]
        holder.image.loadImage(item.icon, R.mipmap.banner_default_bg)
        // A recycled holder gets a new listener on every bind, which replaces the one for its
        // earlier item. The item is the one captured at bind time, while adapterPosition is read
        // at the moment of the tap and can be -1 if the row is being removed.
        holder.image.setOnClickListener { callback.onItemClick(item, holder.adapterPosition) }
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
