/*
 * Displays success stories in a RecyclerView, binding each story's name, brand, earnings and
 * profile image into a row inflated from the success_story layout. The list is fixed when the
 * adapter is built, and the adapter offers no way to replace it.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class SuccessStoryAdapter(private val storyList: List<SuccessStory>) : RecyclerView.Adapter<SuccessStoryAdapter.SuccessStoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuccessStoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.success_story, parent, false)
        return SuccessStoryViewHolder(view)
    }
    override fun onBindViewHolder(holder: SuccessStoryViewHolder, position: Int) {
        val story = storyList[position]
        holder.userName.text = story.name
        holder.brandName.text = "Worked with ${story.brand}"
        // The amount is the raw Int, so no thousands separators or decimals are added.
        holder.earnings.text = "Earned \u20b9${story.earnings}"
        // Glide fetches the image from the URL and sets it into the row's ImageView, using the
        // row's context.
        Glide.with(holder.itemView.context)
            .load(story.profileImageUrl)
            .into(holder.profileImage)
    }
    override fun getItemCount() = storyList.size
    /**
     * Looks up the four views once per created row, so each later bind reuses them.
     */
    class SuccessStoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileImage: ImageView = itemView.findViewById(R.id.storyProfileImage)
        val userName: TextView = itemView.findViewById(R.id.storyUserName)
        val brandName: TextView = itemView.findViewById(R.id.storyBrandName)
        val earnings: TextView = itemView.findViewById(R.id.storyEarnings)
    }
}
