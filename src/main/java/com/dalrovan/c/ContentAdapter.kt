/*
 * Shows a fixed list of ContentModel items in a RecyclerView, one row per item. onCreateViewHolder
 * inflates item_upload_content and keeps its three views in ContentViewHolder. onBindViewHolder
 * then fills those views from the item at the given position. The row count always equals the
 * list's size.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ContentAdapter(private val contentList: List<ContentModel>) :
    RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentImageView: ImageView = itemView.findViewById(R.id.contentImageView)
        val contentDate: TextView = itemView.findViewById(R.id.contentDate)
        val aiScoreTextView: TextView = itemView.findViewById(R.id.aiScoreTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_upload_content, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // The position comes from the RecyclerView and stays within 0 until getItemCount().
        val item = contentList[position]

        // The image is loaded from fileUrl, not url.
        Glide.with(holder.itemView.context)
            .load(item.fileUrl)
            .into(holder.contentImageView)

        // timestamp is read as epoch milliseconds in the default time zone, so 0 shows as
        // 1970-01-01 in UTC but 1969-12-31 west of it.
        val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(item.timestamp))
        holder.contentDate.text = formattedDate

        // Only aiScore is shown, never contentScore; for example, 85 renders as "AI Score: 85%".
        holder.aiScoreTextView.text = "AI Score: ${item.aiScore}%"
    }

    override fun getItemCount(): Int = contentList.size
}
