/*
 * Shows one remote image as a zoomable PhotoView inside a RecyclerView. Glide loads it from the
 * URL given to the constructor, with the same drawable shown while loading and on failure.
 * getItemCount fixes the list at a single page, so every bind loads that one URL.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

class FullScreenImageAdapter(private val imageUrl: String) : RecyclerView.Adapter<FullScreenImageAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView = view.findViewById(R.id.photoView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_full_screen, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(holder.itemView.context)
            .load(imageUrl)
            .placeholder(R.drawable.image_not)
            .error(R.drawable.image_not)
            .into(holder.photoView)
    }

    /**
     * Fixed at one item, so position in onBindViewHolder is always 0 and is never read.
     */
    override fun getItemCount(): Int = 1
}
