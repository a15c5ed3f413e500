/*
 * Shows a list of banner images, one item_banner view per entry; each Int is passed to Glide as a
 * drawable resource id and loaded into the row's image view.
 */
package com.dalrovan.c

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class BannerAdapter(
    private val context: Context,
    private val bannerList: List<Int>
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Glide ties the request to the target ImageView, so a recycled row's earlier load is
        // replaced by this one.
        Glide.with(context).load(bannerList[position]).into(holder.bannerImageView)
    }

    override fun getItemCount(): Int {
        return bannerList.size
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerImageView: ImageView = view.findViewById(R.id.bannerImageItem)
    }
}
