/*
 * Previews a store's banner images, which may be remote URLs or local draft files, with optional
 * deletion. Tapping an image reports its current position and, when deletion is allowed, reveals a
 * delete button for two seconds; pressing it opens a confirm dialog. On confirmation the owner is
 * told through onDeleteConfirmed, local files are also dropped from the draft and deleted, and the
 * row is removed from this adapter's own list.
 */
package com.dalrovan.c

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.io.File

class BannerAdapterForStorePreview(
    private val context: Context,
    private var bannerList: MutableList<String>,
    private val allowDelete: Boolean = false,
    private val onImageClick: ((position: Int) -> Unit)? = null,
    private val onDeleteConfirmed: ((position: Int, imageUrl: String) -> Unit)? = null
) : RecyclerView.Adapter<BannerAdapterForStorePreview.BannerViewHolder>() {

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerImageView: ImageView = view.findViewById(R.id.bannerImageItem)
        val deleteButton: ImageButton = view.findViewById(R.id.deleteButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = bannerList[position]

        // Only strings starting with http (which also covers https), content or file are loaded;
        // anything else shows the image_not drawable directly.
        if (item.startsWith("http") || item.startsWith("content") || item.startsWith("file")) {
            Glide.with(context)
                .load(item)
                .placeholder(R.drawable.image_not)
                .error(R.drawable.image_not)
                .into(holder.bannerImageView)
        } else {
            holder.bannerImageView.setImageResource(R.drawable.image_not)
        }


        // Rows are recycled, so the button is hidden on every bind; otherwise a row could reuse a
        // button left visible.
        holder.deleteButton.visibility = View.GONE

        holder.bannerImageView.setOnClickListener {
            // The position is read at click time, not captured from the bind, so it stays right
            // after earlier removals; it is NO_POSITION (-1) if the row is no longer bound.
            onImageClick?.invoke(holder.bindingAdapterPosition)

            if (allowDelete) {
                holder.deleteButton.visibility = View.VISIBLE
                // Each tap posts its own hide after 2000 ms, so a hide queued by an earlier tap
                // can close the button sooner than two seconds after a later tap.
                Handler(Looper.getMainLooper()).postDelayed({
                    holder.deleteButton.visibility = View.GONE
                }, 2000)
            }
        }

        holder.deleteButton.setOnClickListener {
            showDeleteConfirmDialog(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = bannerList.size

    fun updateList(newList: List<String>) {
        // Works on a fresh copy, so later changes to the caller's list do not reach the adapter
        // until updateList is called again.
        bannerList = newList.toMutableList()
        notifyDataSetChanged()
    }

    fun getListSize(): Int = bannerList.size

    fun removeAt(position: Int) {
        // Out-of-range positions, including -1, are ignored.
        if (position in bannerList.indices) {
            bannerList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun getItemUrl(position: Int): String? {
        return bannerList.getOrNull(position)
    }

    private fun showDeleteConfirmDialog(position: Int) {
        // No dialog is shown for a position with no item, such as -1.
        val itemUrl = getItemUrl(position) ?: return

        AlertDialog.Builder(context).apply {
            setTitle("Delete Banner")
            setMessage("Are you sure you want to delete this banner?")
            setPositiveButton("Delete") { dialog, _ ->
                dialog.dismiss()

                // The URL captured when the dialog opened picks the branch; remote items are only
                // reported and removed from the list, and nothing is deleted on the device.
                if (itemUrl.startsWith("http")) {
                    // Remove from Firebase
                    onDeleteConfirmed?.invoke(position, itemUrl)

                    // Remove from UI
                    removeAt(position)
                    Toast.makeText(this@apply.context, "Banner removed from Firebase", Toast.LENGTH_SHORT).show()
                } else {
                    // Draft or local file: the owner drops it from its list too, then it is
                    // deleted from local storage ("file:///x" names the file "/x").
                    onDeleteConfirmed?.invoke(position, itemUrl)
                    // When parsing yields no path, the raw string is used as the file path.
                    val file = File(Uri.parse(itemUrl).path ?: itemUrl)
                    DraftStorageHelper.removeBannerFromDraft(context, file)
                    file.delete()

                    // Remove from UI
                    removeAt(position)
                    Toast.makeText(this@apply.context, "Banner removed from draft", Toast.LENGTH_SHORT).show()
                }
            }
            setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            create()
            show()
        }
    }
}
