/*
 * Feeds a RecyclerView image slider from a list of DeliveryContent. At construction the list is
 * flattened into one list of URLs, one per page. Each bound page loads its URL with Glide, showing
 * the same drawable while loading and on failure.
 */
package com.dalrovan.c

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class ImageSliderAdapter(private val context: Context, private val images: List<DeliveryContent>) : RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder>() {

    /**
     * Computed once, in the constructor. A grouped item with a non-empty urls list becomes one
     * page per URL; any other item becomes one page from its url. For example, a grouped item with
     * 3 URLs followed by an ungrouped item gives 4 pages.
     */
    private val allImageUrls: List<String> = images.flatMap { content ->
        if (content.isGrouped && content.urls.isNotEmpty()) {
            content.urls
        } else {
            listOf(content.url)
        }
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.sliderImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_slider_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing.
        val imageUrl = allImageUrls.getOrNull(position) ?: ""

        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.image_not)
            .error(R.drawable.image_not)
            .into(holder.image)
    }

    /**
     * The count comes from the flattened URLs, so it can exceed images.size.
     */
    override fun getItemCount(): Int = allImageUrls.size
}
