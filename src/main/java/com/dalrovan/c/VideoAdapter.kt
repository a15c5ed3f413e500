/*
 * Shows video entries as clickable thumbnails, with a per-row delete button when deletion is
 * allowed. onBindViewHolder asks getYoutubeThumbnail for an image URL and gives Glide that URL or,
 * failing a match, the entry itself as a Uri. Taps leave through the constructor callbacks: the
 * entry string for a thumbnail, the row position for delete. updateList swaps contents and delete
 * mode together and redraws all rows.
 */
package com.dalrovan.c

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * updateList clears and refills this same list object, so a list passed here changes along with
 * the adapter.
 */
class VideoAdapter(
    private val context: Context,
    private var videoList: MutableList<String> = mutableListOf(),
    private var allowDelete: Boolean = false,
    private val onDeleteClick: (Int) -> Unit,
    private val onVideoClick: (String) -> Unit
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoThumbnail: ImageView = itemView.findViewById(R.id.videoThumbnail)
        val deleteButton: ImageButton = itemView.findViewById(R.id.deleteButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_video_sample, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val uri = videoList[position]
        val thumbnailUrl = getYoutubeThumbnail(uri)

        if (thumbnailUrl != null) {
            Glide.with(context)
                .load(thumbnailUrl)
                .placeholder(R.drawable.dalrovan)
                .into(holder.videoThumbnail)
        } else {
            Glide.with(context)
                .load(Uri.parse(uri))
                .placeholder(R.drawable.dalrovan)
                .into(holder.videoThumbnail)
        }

        holder.videoThumbnail.setOnClickListener { onVideoClick(uri) }

        // Holders are reused, so visibility is set in both branches; otherwise a recycled row
        // could keep a button from an earlier bind.
        if (allowDelete) {
            holder.deleteButton.visibility = View.VISIBLE
            // Reports the position at click time, so it stays right after earlier removals.
            holder.deleteButton.setOnClickListener { onDeleteClick(holder.bindingAdapterPosition) }
        } else {
            holder.deleteButton.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = videoList.size

    fun updateList(newList: List<String>, allowDelete: Boolean) {
        this.allowDelete = allowDelete
        videoList.clear()
        videoList.addAll(newList)
        notifyDataSetChanged()
    }

    private fun getYoutubeThumbnail(videoUrl: String): String? {
        val pattern = "(?<=v=|be/|embed/)[^&?#]+".toRegex()
        val matchResult = pattern.find(videoUrl)
        val videoId = matchResult?.value
        return if (videoId != null) "https://img.youtube.com/vi/${videoId}/0.jpg" else null
    }
}
