/*
 * Lists fixed video links as rows labelled "Video 1", "Video 2" and so on, and opens a tapped link
 * through an ACTION_VIEW intent in whatever app handles it. The list is read only, and each bind
 * sets the label and a click listener that captures that row's link.
 */
package com.dalrovan.c

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

class VideoLinkAdapter(private val videoLinks: List<String>) :
    RecyclerView.Adapter<VideoLinkAdapter.VideoLinkViewHolder>() {

    class VideoLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val linkText: TextView = itemView.findViewById(R.id.videoLinkText)
        val playIcon: ImageView = itemView.findViewById(R.id.videoPlayIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoLinkViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_link, parent, false)
        return VideoLinkViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoLinkViewHolder, position: Int) {
        val link = videoLinks[position]
        // The label uses the 1-based position rather than the URL, so position 0 shows "Video 1".
        holder.linkText.text = "Video ${position + 1}"
        holder.itemView.setOnClickListener { view ->
            if (link.isNotBlank()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                // startActivity throws when no installed app can handle the Uri, and the catch
                // turns that into a toast instead of a crash.
                try {
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(view.context, "No app found to open the link.", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(view.context, "Invalid video link.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun getItemCount(): Int = videoLinks.size
}
