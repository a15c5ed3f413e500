/*
 * Binds a fixed list of categories to inflated row views, loading each image through Glide at
 * reduced size and setting its name text. A tap on a row hands that row's Category to the callback
 * supplied by the caller, so navigation or any other reaction lives outside the adapter.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class CategoryAdapter(
    private val categoryList: List<Category>,
    private val onClick: (Category) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.categoryImage)
        val name: TextView = itemView.findViewById(R.id.categoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_row, parent, false)
        return CategoryViewHolder(view)
    }

    /**
     * Each bind sets the click listener again, replacing the previous one, so a recycled holder
     * reports the category at its current position rather than one it showed earlier.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categoryList[position]

        // ✅ Load image with Glide and size limit
        Glide.with(holder.image.context)
            .load(category.imageResId)
            .thumbnail(0.25f)
            .override(200, 200) // ✅ Resize image
            .into(holder.image)

        holder.name.text = category.name

        holder.itemView.setOnClickListener {
            onClick(category)
        }
    }

    override fun getItemCount(): Int = categoryList.size
}
