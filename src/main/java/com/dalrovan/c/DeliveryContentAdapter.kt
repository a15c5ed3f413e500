/*
 * Shows delivery records as cards. Records sharing a submissionId are first merged into one entry
 * whose urls list joins all of theirs. Each card then gets an image slider, a list of video links
 * or a PDF row, depending on its type. Image cards offer a dialog to download all images or one
 * chosen image. Every download ends in one method that queues a system DownloadManager request
 * into the public Downloads folder and reports the result with a toast. Grouping runs once at
 * construction, so the cards follow the list as it was then.
 */
package com.dalrovan.c

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeliveryContentAdapter(
    private val context: Context,
    private val deliveries: List<DeliveryContent>
) : RecyclerView.Adapter<DeliveryContentAdapter.DeliveryViewHolder>() {

    // Deliveries sharing a submission are merged into one item carrying all their URLs
    private val groupedDeliveries: List<DeliveryContent> = deliveries.groupBy { it.submissionId }.map { entry ->
        val items = entry.value
        // Only groups of two or more are merged, and the first record's id, url, type and
        // timestamp stand for the whole group. For example, records with urls [a] and [b, c]
        // become one item with urls [a, b, c] and isGrouped true. groupBy keeps keys in first-seen
        // order, so cards follow each submission's first record.
        if (items.size > 1) {
            val first = items.first()
            val allUrls = items.flatMap { it.urls }
            first.copy(urls = allUrls, isGrouped = true)
        } else items.first()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_delivery, parent, false)
        return DeliveryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DeliveryViewHolder, position: Int) {
        holder.bind(groupedDeliveries[position])
    }

    /**
     * Counts merged groups, not raw records: five records spread over two submissions give 2
     * cards.
     */
    override fun getItemCount() = groupedDeliveries.size

    inner class DeliveryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var currentDelivery: DeliveryContent? = null
        private val mainCardView: CardView = itemView.findViewById(R.id.mainCardView)
        private val imageContentLayout: LinearLayout = itemView.findViewById(R.id.imageContentLayout)
        private val videoContentLayout: LinearLayout = itemView.findViewById(R.id.videoContentLayout)
        private val pdfContentLayout: LinearLayout = itemView.findViewById(R.id.pdfContentLayout)
        private val imageSlider: RecyclerView = itemView.findViewById(R.id.imageSlider)
        private val videoSlider: RecyclerView = itemView.findViewById(R.id.videoSlider)
        private val downloadIcon: ImageView = itemView.findViewById(R.id.downloadIcon)
        private val pdfFileName: TextView = itemView.findViewById(R.id.pdfFileName)
        private val pdfDownloadIcon: ImageView = itemView.findViewById(R.id.pdfDownloadIcon)
        private val groupIndicator: TextView = itemView.findViewById(R.id.groupIndicator)

        /**
         * All three content sections are hidden first because holders are recycled; without this,
         * a card reused from a PDF item would still show its PDF row under an image item. Types
         * other than image, video and pdf, such as "link", leave every section hidden and show at
         * most the group indicator.
         */
        fun bind(delivery: DeliveryContent) {
            currentDelivery = delivery

            imageContentLayout.visibility = View.GONE
            videoContentLayout.visibility = View.GONE
            pdfContentLayout.visibility = View.GONE

            groupIndicator.visibility = if (delivery.isGrouped) View.VISIBLE else View.GONE
            if (delivery.isGrouped) {
                // The count is the size of the merged urls, so a group of three image records with
                // one URL each reads "3 Photos in this submission".
                val count = delivery.urls.size
                val typeText = when (delivery.type) {
                    "image" -> "Photos"
                    "video" -> "Videos"
                    "link" -> "Links"
                    else -> "Items"
                }
                groupIndicator.text = "$count $typeText in this submission"
            }

            when (delivery.type) {
                "image" -> {
                    // Ungrouped images use the single url field, not urls, so this list always
                    // holds one entry for them.
                    val imageUrls = if (delivery.isGrouped) delivery.urls else listOf(delivery.url)

                    if (imageUrls.isNotEmpty()) {
                        imageContentLayout.visibility = View.VISIBLE
                        imageSlider.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        // The slider gets a one-element list whose record carries every image URL
                        // in urls and the first one in url.
                        val imageDeliveryList = listOf(
                            DeliveryContent(
                                id = delivery.id,
                                type = "image",
                                url = imageUrls.first(),
                                urls = imageUrls,
                                timestamp = delivery.timestamp,
                                approved = delivery.approved,
                                senderId = delivery.senderId,
                                receiverId = delivery.receiverId,
                                submissionId = delivery.submissionId,
                                isGrouped = delivery.isGrouped
                            )
                        )
                        imageSlider.adapter = ImageSliderAdapter(context, imageDeliveryList)
                        // The listener is set again on every bind so that it captures this
                        // delivery, not one left over from a recycled item.
                        downloadIcon.setOnClickListener {
                            showDownloadOptions(delivery)
                        }
                    }
                }
                "video" -> {
                    // Videos read urls even when ungrouped, unlike images, which fall back to url.
                    if (delivery.urls.isNotEmpty()) {
                        videoContentLayout.visibility = View.VISIBLE
                        videoSlider.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        videoSlider.adapter = VideoLinkAdapter(delivery.urls)
                    }
                }
                "pdf" -> {
                    if (delivery.url.isNotEmpty()) {
                        pdfContentLayout.visibility = View.VISIBLE
                        // For a URL ending in /docs/report.pdf the name is "report.pdf"; a URL
                        // with no path gives null and falls back to the default name.
                        val fileName = Uri.parse(delivery.url).lastPathSegment ?: "delivery_document.pdf"
                        pdfFileName.text = fileName
                        pdfDownloadIcon.setOnClickListener {
                            downloadFileWithManager(delivery.url, fileName, "pdf", "Delivery PDF")
                        }
                    }
                }
            }
        }

        /**
         * Picks a path by count: no URLs shows a toast, exactly one downloads at once, and more
         * opens a dialog where row 0 downloads all and row 1 lets the user choose one.
         */
        private fun showDownloadOptions(delivery: DeliveryContent) {
            val imageUrls = if (delivery.isGrouped) delivery.urls else listOf(delivery.url)
            if (imageUrls.isEmpty()) {
                Toast.makeText(context, "No images to download", Toast.LENGTH_SHORT).show()
                return
            }
            if (imageUrls.size == 1) {
                downloadSingleImage(imageUrls.first(), delivery)
                return
            }
            val options = arrayOf("Download All Images (${imageUrls.size})", "Download Single Image")
            AlertDialog.Builder(context)
                .setTitle("Download Images")
                .setItems(options) { _, which ->
                    when (which) {
                        0 -> downloadAllImages(imageUrls, delivery)
                        1 -> showSingleImageSelection(imageUrls, delivery)
                    }
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        /**
         * Each URL is queued in turn with a 1-based number, so the files get distinct names ending
         * img1, img2 and so on. Both toasts appear right after queuing, not when the downloads
         * finish.
         */
        private fun downloadAllImages(imageUrls: List<String>, delivery: DeliveryContent) {
            Toast.makeText(context, "Starting ${imageUrls.size} downloads...", Toast.LENGTH_SHORT).show()
            imageUrls.forEachIndexed { index, url ->
                downloadSingleImage(url, delivery, index + 1)
            }
            Toast.makeText(context, "All downloads started", Toast.LENGTH_LONG).show()
        }

        private fun showSingleImageSelection(imageUrls: List<String>, delivery: DeliveryContent) {
            // Labels show at most the first 30 characters of a URL. A URL of 30 characters or
            // fewer gets no suffix, giving just "Image 2".
            val imageOptions = imageUrls.mapIndexed { index, url ->
                val shortUrl = if (url.length > 30) " (${url.substring(0, 30)}...)" else ""
                "Image ${index + 1}$shortUrl"
            }.toTypedArray()

            AlertDialog.Builder(context)
                .setTitle("Select Image to Download")
                .setItems(imageOptions) { _, which -> downloadSingleImage(imageUrls[which], delivery, which + 1) }
                .setNegativeButton("Cancel", null)
                .show()
        }

        private fun downloadSingleImage(imageUrl: String, delivery: DeliveryContent, imageNumber: Int = 1) {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // With submissionId "abc12345xyz" and image 2, the name is
            // delivery_abc123_img2_<yyyyMMdd_HHmmss>.jpg. take(6) keeps shorter ids whole. The
            // timestamp only goes down to seconds, so the image number is what keeps names apart
            // within one batch.
            val fileName = "delivery_${delivery.submissionId.take(6)}_img${imageNumber}_$timeStamp.jpg"
            downloadFileWithManager(imageUrl, fileName, "image", "Delivery Image")
        }

        /**
         * Every download passes through here. fileType only picks the MIME type, and any other
         * value leaves it unset. The notification stays visible after completion, and the request
         * may use metered and roaming networks.
         */
        private fun downloadFileWithManager(url: String, fileName: String, fileType: String, description: String) {
            try {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uri = Uri.parse(url)
                val request = DownloadManager.Request(uri).apply {
                    setTitle(fileName)
                    setDescription("Downloading $description")
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    setAllowedOverMetered(true)
                    setAllowedOverRoaming(true)
                    when (fileType) {
                        "image" -> setMimeType("image/jpeg")
                        "pdf" -> setMimeType("application/pdf")
                    }
                }
                // enqueue only queues the request, so the toast means the download started, not
                // that it succeeded; later failures are not seen by this method.
                downloadManager.enqueue(request)
                Toast.makeText(context, "Download started: $fileName", Toast.LENGTH_SHORT).show()
            } catch (e: SecurityException) {
                // A SecurityException gets its own permission message. Any other exception, such
                // as the Request constructor rejecting a URL that is not HTTP or HTTPS, shows its
                // own message in the next catch.
                Toast.makeText(context, "Permission denied. Please grant storage permission.", Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(context, "Download failed: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
