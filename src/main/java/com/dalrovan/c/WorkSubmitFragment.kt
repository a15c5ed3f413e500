/*
 * Lets a signed-in user pick the order they are delivering work for, then submit photos, a PDF or
 * video links against it. When the view is created it reads the user's payments from the Realtime
 * Database and keeps those for the brand passed as the receiverId argument that are completed and
 * in the working state. It then sets the order fields either directly or through a selection
 * dialog. Photos and PDFs go as multipart POSTs to a backend URL read from Remote Config, with
 * retries and progress shown in one shared loader dialog, while video links skip any upload. Each
 * successful submission ends in saveGroupedDeliveryInfo, which writes a delivery record, marks the
 * payment submitted for both parties and posts a chat message to both; the atomic flag
 * isUploadInProgress lets at most one upload coroutine run at a time.
 */
package com.dalrovan.c

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow

/**
 * All selection, order and upload state lives in plain fields; the lateinit view references can be
 * used only after onCreateView has run initializeUIElements.
 */
class WorkSubmitFragment : Fragment() {

    private lateinit var buttonUploadPhotos: Button
    private lateinit var buttonSubmitPhotos: Button
    private lateinit var photoRecyclerView: RecyclerView

    private lateinit var buttonUploadVideos: Button
    private lateinit var buttonSubmitVideos: Button
    private lateinit var videoRecyclerView: RecyclerView
    private lateinit var videoLinkContainer: LinearLayout
    private lateinit var buttonAddVideoLink: Button
    private lateinit var buttonUploadPdf: Button

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private var progressDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Current photo selection: handleSelectedPhotos replaces it, the adapter and the photo upload
     * loop read it, and clearInputs empties it after a delivery is saved.
     */
    private val selectedPhotoUris = ArrayList<Uri>()
    /**
     * Groups the files of one submission in the delivery record and the chat message; a new random
     * value is drawn before each pick or submit, so separate submissions get different values.
     */
    private var submissionId = UUID.randomUUID().toString()
    /**
     * Null until an order is chosen; the pick and submit buttons refuse to act while it is null,
     * and it is sent as a form field and stored with each delivery.
     */
    private var orderId: String? = null
    private var orderBrandName: String = ""

    /**
     * Filled by fetchOrderIdAndUpdateUI with the matching payments; the selection dialog builds
     * one radio button per entry.
     */
    private var availableOrders: MutableList<OrderItem> = ArrayList()

    /**
     * One candidate payment; brandName is filled from the payment's draftText value, and that text
     * is what the dialog label, the delivery record and the toasts carry.
     */
    data class OrderItem(
        val orderId: String,
        val amount: Double,
        val brandName: String,
        val currency: String = "INR"
    )

    /**
     * Copied from the chosen OrderItem and used for display text and for the delivery and chat
     * records.
     */
    private var orderAmount: Double = 0.0
    private var orderCurrency: String = "INR"

    /**
     * Each upload entry point claims it with getAndSet(true), so a second call returns at once; it
     * is cleared in finally blocks, or on the success and give-up paths of uploadFileWithRetry.
     */
    private val isUploadInProgress = AtomicBoolean(false)
    /**
     * Handle on the most recently launched upload coroutine, cancelled in onDestroy; launches use
     * their own CoroutineScope on Dispatchers.IO, not the fragment's lifecycle scope.
     */
    private var uploadJob: Job? = null

    private lateinit var progressBarUpload: ProgressBar
    private lateinit var textProgress: TextView
    private lateinit var textFileSizeWarning: TextView

    /**
     * Time of the last successful forced token refresh; it starts at 0, so the first call to
     * getFreshAuthToken tries a forced refresh.
     */
    private var lastTokenRefreshTime: Long = 0
    /**
     * 45 minutes, 2,700,000 ms; once this much time has passed since the last forced refresh,
     * getFreshAuthToken forces a new ID token.
     */
    private val TOKEN_REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(45)

    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires; an empty result from a cancelled picker is ignored.
     */
    private val selectPhotoLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        if (uris.isNotEmpty()) {
            handleSelectedPhotos(uris)
        }
    }

    /**
     * Single-document picker; cancelling yields a null Uri and does nothing, otherwise the size
     * check chooses between a direct upload and the compression dialog.
     */
    private val selectPdfLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { checkFileSizeAndUpload(it, "pdf") }
    }

   

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Still early enough for registration; a denial only shows a toast and does not stop the
        // pickers from opening.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                Log.d("PERMISSION", "Storage permission granted")
            } else {
                Toast.makeText(requireContext(), "Storage permission is required to upload files", Toast.LENGTH_LONG).show()
            }
        }
    
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: the views must be bound before the adapter, the permission check and the
        // order fetch use them, and the click listeners are attached last.
        val view = inflater.inflate(R.layout.submit_work, container, false)

        initializeUIElements(view)
        setupPhotoRecyclerView()
        checkStoragePermission()
        fetchOrderIdAndUpdateUI()
        setupClickListeners()

        return view
    }

    /**
     * Binds the layout's buttons and lists, then creates the size warning, the progress bar and
     * the progress text in code, each hidden until needed.
     */
    private fun initializeUIElements(view: View) {
        buttonUploadPhotos = view.findViewById(R.id.buttonUploadPhotos)
        buttonSubmitPhotos = view.findViewById(R.id.buttonSubmitPhotos)
        photoRecyclerView = view.findViewById(R.id.photoRecyclerView)

        buttonUploadVideos = view.findViewById(R.id.buttonUploadVideos)
        buttonSubmitVideos = view.findViewById(R.id.buttonSubmitVideos)
        videoRecyclerView = view.findViewById(R.id.videoRecyclerView)
        videoLinkContainer = view.findViewById(R.id.videoLinkContainer)
        buttonAddVideoLink = view.findViewById(R.id.buttonAddVideoLink)
        buttonUploadPdf = view.findViewById(R.id.buttonUploadPdf)

        // Each created view is appended after the existing children of mainContainer, or of the
        // root view if that id is missing and the root is a ViewGroup; if neither applies, the
        // view is not attached anywhere.
        textFileSizeWarning = TextView(requireContext()).apply {
            text = "Max file size: 50MB"
            setTextColor(ContextCompat.getColor(requireContext(), android.R.color.holo_orange_dark))
            textSize = 12f
            visibility = View.GONE
        }

        (view.findViewById<ViewGroup>(R.id.mainContainer) ?: view as? ViewGroup)
            ?.addView(textFileSizeWarning)

        progressBarUpload = ProgressBar(requireContext()).apply {
            isIndeterminate = false
            max = 100
            visibility = View.GONE
        }
        (view.findViewById<ViewGroup>(R.id.mainContainer) ?: view as? ViewGroup)
            ?.addView(progressBarUpload)

        textProgress = TextView(requireContext()).apply {
            textSize = 12f
            visibility = View.GONE
        }
        (view.findViewById<ViewGroup>(R.id.mainContainer) ?: view as? ViewGroup)
            ?.addView(textProgress)
    }

    private fun setupPhotoRecyclerView() {
        photoRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // The adapter reads selectedPhotoUris directly, so anything that changes the list must
        // call notifyDataSetChanged, as handleSelectedPhotos and clearInputs do.
        photoRecyclerView.adapter = object : RecyclerView.Adapter<PhotoViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sample_images, parent, false)
                return PhotoViewHolder(view)
            }

            override fun getItemCount(): Int = selectedPhotoUris.size

            override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
                holder.bind(selectedPhotoUris[position])
            }
        }
    }

    /**
     * Shows the picked content Uri as a preview through ImageView.setImageURI.
     */
    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.imageViewPreview)

        fun bind(uri: Uri) {
            imageView.setImageURI(uri)
        }
    }

    /**
     * Uses READ_MEDIA_IMAGES on Android 13 (API 33) and later, where it replaces
     * READ_EXTERNAL_STORAGE for reading images; nothing is requested when the permission is
     * already granted.
     */
    private fun checkStoragePermission() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(requireContext(), permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(permission)
        }
    }

    private fun setupClickListeners() {
        // An order must be known before picking, and no upload may be running; a fresh
        // submissionId is drawn before the picker opens.
        buttonUploadPhotos.setOnClickListener {
            if (orderId == null) {
                showToast("Please wait, loading order details...")
                return@setOnClickListener
            }

            if (isUploadInProgress.get()) {
                showToast("Please wait, another upload is in progress")
                return@setOnClickListener
            }

            submissionId = UUID.randomUUID().toString()
            selectPhotoLauncher.launch("image/*")
        }

        buttonSubmitPhotos.setOnClickListener {
            if (selectedPhotoUris.isEmpty()) {
                showToast("Please select photos first")
                return@setOnClickListener
            }

            if (orderId == null) {
                showToast("No active order found")
                return@setOnClickListener
            }

            if (isUploadInProgress.get()) {
                showToast("Upload already in progress")
                return@setOnClickListener
            }

            // Each photo was checked against the 50 MB limit when it was picked; here the total is
            // measured again by reading every selected file, and the allowance scales with the
            // count, so three photos allow 150 MB.
            val totalSize = calculateTotalSizeOfSelectedPhotos()
            val maxAllowedSize = MAX_FILE_SIZE_BYTES * selectedPhotoUris.size

            // Over the allowance a confirm dialog decides; otherwise the loader opens and the
            // upload runs on an IO coroutine, whose own flag check stops a parallel run.
            if (totalSize > maxAllowedSize) {
                showSizeWarningDialog(totalSize, selectedPhotoUris.size)
            } else {
                showLoaderDialog("Preparing upload...")
                uploadJob = CoroutineScope(Dispatchers.IO).launch {
                    uploadMultiplePhotosWithProgress()
                }
            }
        }

        // Video submission uploads nothing: it collects the trimmed, non-blank text of every
        // EditText in the container and saves those strings as the delivery URLs.
        buttonUploadVideos.setOnClickListener {
            if (orderId == null) {
                showToast("No active order found")
                return@setOnClickListener
            }

            val videoLinks = ArrayList<String>()
            for (i in 0 until videoLinkContainer.childCount) {
                val editText = videoLinkContainer.getChildAt(i) as? EditText
                editText?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                    ?.let { videoLinks.add(it) }
            }

            if (videoLinks.isNotEmpty()) {
                submissionId = UUID.randomUUID().toString()
                saveGroupedDeliveryInfo("video", videoLinks)
            } else {
                showToast("Please enter at least one video link")
            }
        }

        // Each tap appends one more empty link field; clearInputs removes them all after a
        // successful save.
        buttonAddVideoLink.setOnClickListener {
            val editText = createDynamicEditText("Enter YouTube video link")
            videoLinkContainer.addView(editText)
        }

        buttonUploadPdf.setOnClickListener {
            if (orderId == null) {
                showToast("No active order found")
                return@setOnClickListener
            }

            if (isUploadInProgress.get()) {
                showToast("Please wait, another upload is in progress")
                return@setOnClickListener
            }

            // A new group id for this PDF; the picker result then goes through
            // checkFileSizeAndUpload.
            submissionId = UUID.randomUUID().toString()
            selectPdfLauncher.launch("application/pdf")
        }
    }

    // ========== FILE SIZE MANAGEMENT ==========

    private fun handleSelectedPhotos(uris: List<Uri>) {
        // Splits the picked photos by the 50 MB limit: oversized ones are only reported, and valid
        // ones replace the previous selection. If every pick is oversized, the old selection stays
        // as it was.
        val oversizedFiles = mutableListOf<Uri>()
        val validFiles = mutableListOf<Uri>()

        uris.forEach { uri ->
            val size = getFileSize(uri)
            if (size > MAX_FILE_SIZE_BYTES) {
                oversizedFiles.add(uri)
            } else {
                validFiles.add(uri)
            }
        }

        if (oversizedFiles.isNotEmpty()) {
            showOversizedFilesDialog(oversizedFiles)
        }

        if (validFiles.isNotEmpty()) {
            selectedPhotoUris.clear()
            selectedPhotoUris.addAll(validFiles)
            photoRecyclerView.adapter?.notifyDataSetChanged()
            buttonSubmitPhotos.visibility = View.VISIBLE

            // For example, two valid photos totalling 90 MB show 'Total: 90 MB / Max: 100 MB (2
            // files)' in red, since 90 MB exceeds 80% of 100 MB.
            updateFileSizeWarning(calculateTotalSizeOfSelectedPhotos(), validFiles.size)
        }
    }

    /**
     * Single-file path used by the PDF picker: files up to 50 MB go straight to
     * uploadFileWithRetry, and larger ones need the user's consent to compress first.
     */
    private fun checkFileSizeAndUpload(uri: Uri, type: String) {
        val fileSize = getFileSize(uri)

        if (fileSize > MAX_FILE_SIZE_BYTES) {
            showSingleFileSizeDialog(uri, type, fileSize)
        } else {
            showLoaderDialog("Preparing ${type.uppercase()} upload...")
            uploadJob = CoroutineScope(Dispatchers.IO).launch {
                uploadFileWithRetry(uri, type)
            }
        }
    }

    /**
     * Sums getFileSize over the selection, so it reads every selected file from start to end; a
     * file that can't be read counts as 0.
     */
    private fun calculateTotalSizeOfSelectedPhotos(): Long {
        var totalSize = 0L
        selectedPhotoUris.forEach { uri ->
            totalSize += getFileSize(uri)
        }
        return totalSize
    }

    /**
     * Finds the size by streaming the whole content through a 1 KB buffer and counting bytes,
     * which works for any content Uri but costs a full read; a null stream or any read error
     * yields 0, which every size check then treats as within the limit.
     */
    private fun getFileSize(uri: Uri): Long {
        return try {
            var size = 0L
            requireContext().contentResolver.openInputStream(uri)?.use { stream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    size += bytesRead
                }
            }
            size
        } catch (e: Exception) {
            Log.e("FILE_SIZE", "Error getting file size: ${e.message}")
            0L
        }
    }

    /**
     * Both numbers shown use the per-file limit times the count; Continue starts the same photo
     * upload as the normal path, and Cancel leaves the selection untouched.
     */
    private fun showSizeWarningDialog(totalSize: Long, fileCount: Int) {
        val totalFormatted = formatFileSize(totalSize)
        val maxAllowed = formatFileSize(MAX_FILE_SIZE_BYTES * fileCount)

        AlertDialog.Builder(requireContext())
            .setTitle("File Size Warning")
            .setMessage(
                "Total size of selected files ($totalFormatted) exceeds the recommended limit ($maxAllowed).\n\n" +
                        "Do you want to continue?"
            )
            .setPositiveButton("Continue") { _, _ ->
                showLoaderDialog("Preparing upload...")
                uploadJob = CoroutineScope(Dispatchers.IO).launch {
                    uploadMultiplePhotosWithProgress()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Compress & Upload runs uploadLargeFileWithCompression; compression changes only images, so a
     * PDF is uploaded with its original bytes from a temp copy.
     */
    private fun showSingleFileSizeDialog(uri: Uri, type: String, fileSize: Long) {
        val sizeFormatted = formatFileSize(fileSize)
        val maxFormatted = formatFileSize(MAX_FILE_SIZE_BYTES)

        AlertDialog.Builder(requireContext())
            .setTitle("Large File Detected")
            .setMessage(
                "The selected file is $sizeFormatted which exceeds the limit of $maxFormatted.\n\n" +
                        "Do you want to compress and upload?"
            )
            .setPositiveButton("Compress & Upload") { _, _ ->
                showLoaderDialog("Compressing file...")
                uploadJob = CoroutineScope(Dispatchers.IO).launch {
                    uploadLargeFileWithCompression(uri, type)
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun showOversizedFilesDialog(oversizedFiles: List<Uri>) {
        AlertDialog.Builder(requireContext())
            .setTitle("Oversized Files")
            .setMessage(
                "${oversizedFiles.size} file(s) exceed the ${formatFileSize(MAX_FILE_SIZE_BYTES)} limit.\n" +
                        "These files will be skipped."
            )
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Picks the unit from the base-1024 logarithm: 1,536 bytes gives about 1.06, so digitGroups is
     * 1 and 1536 / 1024 = 1.5 prints as '1.5 KB'; the 50 MB limit, 52,428,800 bytes, gives 2 and
     * prints '50 MB'. Sizes of zero or less print '0 B'.
     */
    fun formatFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB")
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups.coerceAtMost(units.size - 1)]
    }

    /**
     * Shows the running total against 50 MB per selected file, in red once the total passes 80% of
     * that allowance and in orange otherwise.
     */
    private fun updateFileSizeWarning(totalSize: Long, fileCount: Int) {
        textFileSizeWarning.visibility = View.VISIBLE
        val totalFormatted = formatFileSize(totalSize)
        val maxFormatted = formatFileSize(MAX_FILE_SIZE_BYTES * fileCount)
        textFileSizeWarning.text = "Total: $totalFormatted / Max: $maxFormatted ($fileCount files)"

        if (totalSize > MAX_FILE_SIZE_BYTES * fileCount * 0.8) {
            textFileSizeWarning.setTextColor(
                ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark)
            )
        } else {
            textFileSizeWarning.setTextColor(
                ContextCompat.getColor(requireContext(), android.R.color.holo_orange_dark)
            )
        }
    }

    // ========== UPLOAD LOGIC ==========

   internal suspend fun uploadMultiplePhotosWithProgress() {
    // getAndSet returns true when another upload already holds the flag; this call then returns
    // without touching the flag, and the finally block below clears it only for a run that claimed
    // it.
    if (isUploadInProgress.getAndSet(true)) return
    
    val uploadedUrls = mutableListOf<String>()
    var successfulUploads = 0
    val totalFiles = selectedPhotoUris.size

    try {
        withContext(Dispatchers.Main) {
            updateProgressDialog("Starting upload...", 0)
        }

        // Photos are sent one after another; each gets up to four attempts in
        // uploadSingleFileWithRetry, and a photo that still fails is skipped rather than ending
        // the loop.
        selectedPhotoUris.forEachIndexed { index, uri ->
            withContext(Dispatchers.Main) {
                // Shows the share of files already finished: with 4 photos the steps read 0, 25,
                // 50 and 75 percent before each upload starts.
                val overallProgress = ((index * 100) / totalFiles)
                updateProgressDialog(
                    "Uploading photo ${index + 1} of $totalFiles...",
                    overallProgress
                )
            }

            val uploadedUrl = uploadSingleFileWithRetry(uri, "image", index + 1, totalFiles)
            if (uploadedUrl != null) {
                uploadedUrls.add(uploadedUrl)
                successfulUploads++
            }
        }

        withContext(Dispatchers.Main) {
            hideLoaderDialog()

            if (successfulUploads > 0) {
                // A fresh group id for the saved delivery; only the URLs that succeeded are saved,
                // so a partly failed batch is still delivered.
                submissionId = UUID.randomUUID().toString()
                saveGroupedDeliveryInfo("image", uploadedUrls)
                showToast("Photos uploaded successfully ($successfulUploads/$totalFiles)!")

                if (successfulUploads < totalFiles) {
                    showToast("Some photos failed to upload")
                }
            } else {
                showToast("All uploads failed. Please try again.")
            }
        }
    } catch (e: Exception) {
        // Per-photo failures are absorbed by uploadSingleFileWithRetry, so this only sees
        // exceptions raised elsewhere in the batch.
        withContext(Dispatchers.Main) {
            hideLoaderDialog()
            showToast("Upload error: ${e.message}")
            Log.e("UPLOAD_ERROR", "Upload failed: ${e.message}", e)
        }
    } finally {
        isUploadInProgress.set(false)
    }
}
    /**
     * PDF path with up to MAX_RETRIES + 1 = 4 attempts; a null URL from the backend counts as a
     * failed attempt, just like an exception.
     */
    private suspend fun uploadFileWithRetry(uri: Uri, type: String) {
        if (isUploadInProgress.getAndSet(true)) return

        var currentAttempt = 0
        while (currentAttempt <= MAX_RETRIES) {
            try {
                val uploadedUrl = uploadSingleFileToBackend(uri, type)
                if (uploadedUrl != null) {
                    withContext(Dispatchers.Main) {
                        hideLoaderDialog()
                        saveGroupedDeliveryInfo(type, listOf(uploadedUrl))
                    }
                    isUploadInProgress.set(false)
                    return
                }
            } catch (e: Exception) {
                Log.e("UPLOAD_RETRY", "Attempt ${currentAttempt + 1} failed: ${e.message}")
            }

            currentAttempt++
            if (currentAttempt <= MAX_RETRIES) {
                // Backoff doubles from the first retry: waits of 2, 4 and 8 seconds after attempts
                // 1 to 3, under a 30-second cap; after the fourth failure the loop ends without
                // waiting.
                val backoffTime = minOf(1000L * (1L shl currentAttempt), 30000L)
                delay(backoffTime)
                withContext(Dispatchers.Main) {
                    // The dialog then reads attempt 2, 3 and 4, counting from 1.
                    updateProgressDialog("Retrying upload (attempt ${currentAttempt + 1})...", 0)
                }
            }
        }

        withContext(Dispatchers.Main) {
            hideLoaderDialog()
            showToast("Upload failed after ${MAX_RETRIES + 1} attempts")
        }
        isUploadInProgress.set(false)
    }

    /**
     * Per-photo variant: it returns whatever the first attempt that doesn't throw returns, which
     * can be null if the reply holds no URL, and returns null after four attempts that all throw.
     */
    private suspend fun uploadSingleFileWithRetry(
        uri: Uri,
        type: String,
        currentFile: Int,
        totalFiles: Int
        
    ): String? {
        var attempt = 0
        while (attempt <= MAX_RETRIES) {
            try {
                return uploadSingleFileToBackend(uri, type)

            } catch (e: Exception) {
                // Failed attempts are retried after a backoff
            }

            attempt++
            if (attempt <= MAX_RETRIES) {
                // The same doubling of 2, 4 and 8 seconds, here with a 10-second cap that these
                // three retries stay under.
                val backoffTime = minOf(1000L * (1L shl attempt), 10000L)
                delay(backoffTime)
            }
        }
        return null
    }

    /**
     * Reads the whole file into memory, re-encodes it if it is an image, writes the result to a
     * temp file in the cache directory and uploads that file through a file Uri, with a single
     * attempt and no retry.
     */
    internal suspend fun uploadLargeFileWithCompression(uri: Uri, type: String) {
        if (isUploadInProgress.getAndSet(true)) return

        try {
            withContext(Dispatchers.Main) {
                updateProgressDialog("Compressing file...", 0)
            }

            val inputStream = requireContext().contentResolver.openInputStream(uri)
            // A null stream from the resolver becomes an exception, which the catch below turns
            // into a 'Compression failed' toast.
            val originalBytes = inputStream?.use { it.readBytes() } ?: throw Exception("Failed to read file")
            val compressedBytes = compressImageIfNeeded(originalBytes, type)
            val compressedFile = File.createTempFile("upload_", null, requireContext().cacheDir)
            compressedFile.writeBytes(compressedBytes)

            withContext(Dispatchers.Main) {
                updateProgressDialog("Uploading compressed file...", 60)
            }

            // The temp file is deleted whether the upload returns or throws; a null URL is turned
            // into an exception only after that deletion.
            val uploadedUrl = try {
                uploadSingleFileToBackend(Uri.fromFile(compressedFile), type)
            } finally {
                compressedFile.delete()
            } ?: throw Exception("Upload failed after compression")

            withContext(Dispatchers.Main) {
                hideLoaderDialog()

                // A fresh group id before saving, as on the photo path.
                submissionId = UUID.randomUUID().toString()
                saveGroupedDeliveryInfo(type, listOf(uploadedUrl))
                showToast("File compressed and uploaded successfully!")
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                hideLoaderDialog()
                showToast("Compression failed: ${e.message}")
            }
        } finally {
            isUploadInProgress.set(false)
        }
    }

    /**
     * Returns the signed-in user's Firebase ID token, or null when nobody is signed in. After 45
     * minutes since the last successful forced refresh it forces a new token; if that fails, or
     * the interval hasn't passed, it asks for the current token without forcing.
     */
    private suspend fun getFreshAuthToken(): String? {
        val user = FirebaseAuth.getInstance().currentUser ?: return null

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTokenRefreshTime > TOKEN_REFRESH_INTERVAL) {
            try {
                val result = user.getIdToken(true).await()
                // The timestamp moves only on success, so after a failed refresh the next call
                // tries forcing again.
                lastTokenRefreshTime = currentTime
                return result.token
            } catch (e: Exception) {
                Log.e("TOKEN_MANAGEMENT", "Token refresh failed: ${e.message}")
            }
        }

        try {
            val result = user.getIdToken(false).await()
            return result.token
        } catch (e: Exception) {
            Log.e("TOKEN_MANAGEMENT", "Failed to get existing token: ${e.message}")
        }

        return null
    }

    /**
     * Treats the device as online only if the active network has Wi-Fi, cellular or Ethernet
     * transport; without an active network the capabilities are null and the result is false, as
     * it is after any exception.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return try {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
        } catch (e: Exception) {
            Log.e("NETWORK", "Network check failed: ${e.message}")
            false
        }
    }

    /**
     * Sends one file as multipart/form-data and returns the public URL parsed from the reply. It
     * first checks the network, the user, the token and the configured base URL, and each failure
     * becomes an exception with a message meant for the user. It then writes the file part
     * followed by the uid, fileName, type and orderId text parts, and the catch blocks below wrap
     * every exception raised during the request.
     */
    private suspend fun uploadSingleFileToBackend(uri: Uri, type: String): String? =
        withContext(Dispatchers.IO) {

            if (!isNetworkAvailable()) {
                throw Exception("No internet connection")
            }

            val user = FirebaseAuth.getInstance().currentUser
                ?: throw Exception("User not authenticated")

            val token = getFreshAuthToken()
                ?: throw Exception("Authentication failed")

            // The base URL comes from the Remote Config key backend_url; an empty value, which
            // getString returns for a key that isn't set, stops the upload before any connection
            // is made.
            val baseUrl = try {
                FirebaseRemoteConfig.getInstance().getString("backend_url").trim()
            } catch (e: Exception) {
                Log.e("BACKEND_URL", "Failed to get backend URL: ${e.message}")
                throw Exception("Server configuration error")
            }

            if (baseUrl.isEmpty()) {
                throw Exception("Invalid server URL")
            }

            // Joins with exactly one slash whether or not the configured URL ends in '/'.
            val uploadUrl = if (baseUrl.endsWith("/")) "${baseUrl}work/upload"
            else "$baseUrl/work/upload"

            Log.d("UPLOAD", "📤 Uploading to: $uploadUrl")

            // The server-side name gets a random UUID and an extension chosen by type, .pdf for
            // pdf and .jpg for anything else, matching the part's Content-Type below.
            val fileName =
                "${type}_${UUID.randomUUID()}.${if (type == "pdf") "pdf" else "jpg"}"

            // The boundary varies per call with the current time; it must match the one declared
            // in the Content-Type header and be written before each part, and with a trailing '--'
            // at the end.
            val boundary = "----WebKitFormBoundary${System.currentTimeMillis()}"

            var urlConnection: HttpURLConnection? = null
            var outputStream: DataOutputStream? = null
            var inputStream: InputStream? = null

            try {
                val url = URL(uploadUrl)
                urlConnection = url.openConnection() as HttpURLConnection

                urlConnection.apply {
                    requestMethod = "POST"
                    setRequestProperty("Authorization", "Bearer $token")
                    setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
                    // The user id goes both in this header and in the uid form field.
                    setRequestProperty("X-User-Id", user.uid)

                    // 60 seconds each, from the companion constants.
                    connectTimeout = CONNECT_TIMEOUT
                    readTimeout = READ_TIMEOUT

                    doInput = true
                    doOutput = true
                    useCaches = false
                    instanceFollowRedirects = true
                    // Streams the body as it is written instead of holding all of it in memory.
                    setChunkedStreamingMode(0)
                }

                // Getting outputStream starts the request, so every request property must be set
                // before this line.
                outputStream = DataOutputStream(urlConnection.outputStream)

                // File part headers: the boundary line, Content-Disposition naming the form field
                // 'file', then Content-Type and a blank line before the raw bytes.
                outputStream.writeBytes("--$boundary\r\n")
                outputStream.writeBytes(
                    "Content-Disposition: form-data; name=\"file\"; filename=\"$fileName\"\r\n"
                )
                outputStream.writeBytes(
                    "Content-Type: ${
                        when (type) {
                            "pdf" -> "application/pdf"
                            else -> "image/jpeg"
                        }
                    }\r\n\r\n"
                )

                inputStream = requireContext().contentResolver.openInputStream(uri)
                    ?: throw Exception("Failed to open file input stream")

                val buffer = ByteArray(BUFFER_SIZE)
                var bytesRead: Int
                var totalBytes = 0L
                // The total for percentages comes from getFileSize, which reads the whole file
                // once more before the copy loop.
                val totalFileSize = getFileSize(uri)

                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytes += bytesRead

                    // Progress is reported once more than 1 MB has been sent
                    if (totalBytes > 1048576L) {
                        // Example: 5 MB into a 20 MB file gives 25; if the size read as 0 the bar
                        // stays at 0. Past the first megabyte, every 8 KB buffer triggers a switch
                        // to the main thread.
                        val progress =
                            if (totalFileSize > 0) ((totalBytes * 100) / totalFileSize).toInt() else 0

                        withContext(Dispatchers.Main) {
                            updateProgressDialog("Uploading... ${formatFileSize(totalBytes)}", progress)
                        }
                    }
                }

                // CRLF ends the file content before the next boundary line.
                outputStream.writeBytes("\r\n")

                // orderId is sent as an empty field when it isn't set.
                val metadata = listOf(
                    "uid" to user.uid,
                    "fileName" to fileName,
                    "type" to type,
                    "orderId" to (orderId ?: "")
                )

                metadata.forEach { (key, value) ->
                    outputStream.writeBytes("--$boundary\r\n")
                    outputStream.writeBytes("Content-Disposition: form-data; name=\"$key\"\r\n\r\n")
                    outputStream.writeBytes("$value\r\n")
                }

                // The closing boundary, with its trailing '--', tells the server that no parts
                // follow.
                outputStream.writeBytes("--$boundary--\r\n")
                outputStream.flush()

                // Reading responseCode finishes sending the body and waits for the reply within
                // READ_TIMEOUT.
                val responseCode = urlConnection.responseCode
                Log.d("UPLOAD_RESPONSE", "Response Code: $responseCode")

                // Only 200 takes the success branch; any other code, including other 2xx codes,
                // reads the error stream and throws.
                val responseBody = when (responseCode) {
                    HttpURLConnection.HTTP_OK -> {
                        urlConnection.inputStream.bufferedReader().use { it.readText() }.also {
                            Log.d("UPLOAD_RESPONSE", "Response: $it")
                        }
                    }
                    else -> {
                        val error = urlConnection.errorStream?.bufferedReader()?.use { it.readText() }
                            ?: "No error message"

                        Log.e("UPLOAD_ERROR", "HTTP $responseCode: $error")

                        // 401 and 403 get their own messages, which the generic catch below then
                        // wraps with an 'Upload failed: ' prefix.
                        when (responseCode) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                throw Exception("Session expired. Please login again.")
                            }
                            HttpURLConnection.HTTP_FORBIDDEN -> {
                                throw Exception("Permission denied. Please try again.")
                            }
                            else -> throw Exception("Upload failed: HTTP $responseCode")
                        }
                    }
                }

                // Prefers a non-empty publicUrl field from a JSON body; if the body isn't JSON or
                // lacks that field, it falls back to the first http or https substring, and
                // returns null if there is none.
                return@withContext try {
                    val json = JSONObject(responseBody)
                    json.optString("publicUrl", "").takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                } ?: Regex("https?://[^\\s\"']+").find(responseBody)?.value

            } catch (e: SocketTimeoutException) {
                // Timeouts and unknown hosts get plainer messages; any other exception is wrapped
                // with its own message.
                throw Exception("Connection timeout. Please try again.")
            } catch (e: UnknownHostException) {
                throw Exception("Network error. Please check your internet connection.")
            } catch (e: Exception) {
                throw Exception("Upload failed: ${e.message}")
            } finally {
                // The file stream, the request stream and the connection are closed separately, so
                // a failure closing one still lets the others run.
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    Log.e("UPLOAD", "Error closing input stream: ${e.message}")
                }

                try {
                    outputStream?.close()
                } catch (e: Exception) {
                    Log.e("UPLOAD", "Error closing output stream: ${e.message}")
                }

                try {
                    urlConnection?.disconnect()
                } catch (e: Exception) {
                    Log.e("UPLOAD", "Error disconnecting connection: ${e.message}")
                }
            }
        }

    /**
     * Needs a signed-in user and a receiverId argument; without either it returns at once and
     * orderId stays null, so the pick and submit buttons keep refusing with a toast.
     */
    private fun fetchOrderIdAndUpdateUI() {
        val currentUser = FirebaseAuth.getInstance().currentUser ?: return
        val influencerId = currentUser.uid
        val brandId = arguments?.getString("receiverId") ?: return

        Log.d("OrderDebug", "🔄 Fetching orderId for: Sender=$influencerId, Receiver=$brandId")
        showLoaderDialog("Loading order details...")

        val influencerPaymentsRef = FirebaseDatabase.getInstance()
            .getReference("payments/influencer/$influencerId")

        // Reads the whole payments/influencer/<uid> node once; Task listeners run on the main
        // thread by default, so the UI changes inside are direct.
        influencerPaymentsRef.get()
            .addOnSuccessListener { snapshot ->
                hideLoaderDialog()
                // The fragment may be detached by the time the read finishes; returning here keeps
                // requireContext from throwing.
                if (!isAdded) return@addOnSuccessListener
                Log.d("OrderDebug", "📊 Found ${snapshot.childrenCount} payments in influencer path")

                availableOrders.clear()

                if (!snapshot.exists()) {
                    Log.d("OrderDebug", "❌ No payments found at this path")
                    showNoOrderDialog()
                    return@addOnSuccessListener
                }

                for (paymentSnap in snapshot.children) {
                    try {
                        // A payment stored as something other than a map becomes null here, its
                        // fields fall back to 'unknown', and it cannot match.
                        val paymentData = paymentSnap.value as? Map<String, Any?>
                        val workStatus = paymentData?.get("workStatus") as? String ?: "unknown"
                        val paymentBrandId = paymentData?.get("brandId") as? String ?: "unknown"
                        val paymentStatus = paymentData?.get("status") as? String ?: "unknown"
                        val paymentOrderId = paymentSnap.key ?: "unknown"
                        val amount = extractAmountAsDouble(paymentData)
                        val currency = paymentData?.get("currency") as? String ?: "INR"
                        val draftText = paymentData?.get("draftText") as? String ?: "No draft text"

                        // A payment qualifies only when it is for this brand, its status is
                        // 'completed' and its workStatus is 'working'; after a submission
                        // updatePaymentWorkStatus sets 'submitted', so that order drops out of the
                        // next fetch.
                        if (paymentBrandId == brandId && paymentStatus == "completed" && workStatus == "working") {
                            availableOrders.add(OrderItem(paymentOrderId, amount, draftText, currency))
                        }
                    } catch (e: Exception) {
                        Log.e("OrderDebug", "❌ Error processing payment: ${e.message}")
                    }
                }

                when {
                    // One match is chosen automatically, several open the selection dialog, and
                    // none opens a dialog that leaves the screen.
                    availableOrders.isEmpty() -> showNoOrderDialog()
                    availableOrders.size == 1 -> {
                        val order = availableOrders.first()
                        orderId = order.orderId
                        orderAmount = order.amount
                        orderBrandName = order.brandName
                        orderCurrency = order.currency.ifEmpty { "INR" }
                        enableUploadButtons()
                    }
                    else -> showCustomOrderSelectionDialog()
                }
            }
            .addOnFailureListener { error ->
                hideLoaderDialog()
                Log.e("OrderDebug", "❌ Failed to fetch payments: ${error.message}")
                if (!isAdded) return@addOnFailureListener
                Toast.makeText(requireContext(), "Failed to load order details", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Accepts Double, Long, Int, Float or numeric text; anything missing or unparseable becomes
     * 0.0. For example, the string '499.5' gives 499.5 and a Long 500 gives 500.0.
     */
    private fun extractAmountAsDouble(paymentData: Map<String, Any?>?): Double {
        return try {
            val amountValue = paymentData?.get("amount")
            when (amountValue) {
                is Double -> amountValue
                is String -> amountValue.toDoubleOrNull() ?: 0.0
                is Long -> amountValue.toDouble()
                is Int -> amountValue.toDouble()
                is Float -> amountValue.toDouble()
                else -> 0.0
            }
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * The dialog can't be dismissed by tapping outside it: Cancel closes it and navigates back,
     * and Select copies the checked order into the order fields. The first order is checked in
     * advance, so Select finds a choice unless the user clears it.
     */
    private fun showCustomOrderSelectionDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        val dialogView = inflater.inflate(R.layout.submit_work_dialog, null)

        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroupOrders)
        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)
        val btnSelect = dialogView.findViewById<Button>(R.id.btnSelect)
        val tvMessage = dialogView.findViewById<TextView>(R.id.tvDialogMessage)

        tvMessage.text = "You have ${availableOrders.size} active orders with this brand. Which order are you submitting work for?"

        availableOrders.forEachIndexed { index, order ->
            val formattedAmount = getFormattedAmount(order.amount, order.currency)

            val radioButton = MaterialRadioButton(requireContext()).apply {
                id = View.generateViewId()
                // The label joins the formatted amount with up to 50 characters of the order text,
                // adding '...' when it is longer, e.g. '₹1500.00 - ' followed by the truncated
                // text.
                text = "$formattedAmount - ${order.brandName.take(50)}${if (order.brandName.length > 50) "..." else ""}"
                // The tag carries the whole OrderItem so that Select can read it back without
                // index bookkeeping.
                tag = order
                textSize = 14f
                setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12))
                setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

            radioGroup.addView(radioButton)

            if (index == 0) {
                radioGroup.check(radioButton.id)
            }
        }

        val dialog = builder.setView(dialogView).setCancelable(false).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.white)

        dialog.show()

        btnCancel.setOnClickListener {
            dialog.dismiss()
            // Leaving the screen here means no order is set, so no submission can start from this
            // instance.
            requireActivity().onBackPressed()
        }

        btnSelect.setOnClickListener {
            val selectedId = radioGroup.checkedRadioButtonId
            if (selectedId != -1) {
                val selectedButton = radioGroup.findViewById<MaterialRadioButton>(selectedId)
                val selectedOrder = selectedButton.tag as OrderItem

                orderId = selectedOrder.orderId
                orderAmount = selectedOrder.amount
                orderBrandName = selectedOrder.brandName
                orderCurrency = selectedOrder.currency.ifEmpty { "INR" }

                Toast.makeText(
                    requireContext(),
                    "Selected: ${getFormattedAmount(selectedOrder.amount, orderCurrency)}",
                    Toast.LENGTH_SHORT
                ).show()

                dialog.dismiss()
                enableUploadButtons()
            } else {
                Toast.makeText(requireContext(), "Please select an order", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Writes one delivery under deliveries/<uid> with a push key, then on success marks the
     * payment submitted and posts the chat message. Those two follow-ups run even if the fragment
     * has been detached, while the toast and clearInputs need it attached.
     */
    internal fun saveGroupedDeliveryInfo(type: String, urls: List<String>) {
        val currentUser = FirebaseAuth.getInstance().currentUser ?: return
        val senderId = currentUser.uid
        val receiverId = arguments?.getString("receiverId") ?: return

        val deliveriesRef = FirebaseDatabase.getInstance().getReference("deliveries/$senderId")
        // push() generates a unique key on the client, used both as the node name and as the
        // record's id field; a null key stops the save.
        val deliveryRef = deliveriesRef.push()
        val deliveryId = deliveryRef.key ?: return

        val deliveryData = mapOf(
            "id" to deliveryId,
            "type" to type,
            "urls" to urls,
            "senderId" to senderId,
            "receiverId" to receiverId,
            "timestamp" to System.currentTimeMillis().toString(),
            "submissionId" to submissionId,
            "isGrouped" to (urls.size > 1),
            "orderId" to orderId,
            "amount" to orderAmount,
            "brandName" to orderBrandName,
            "currency" to orderCurrency
        )

        // The record's isGrouped flag is true only when more than one URL is saved.
        deliveryRef.setValue(deliveryData)
            .addOnSuccessListener {
                updatePaymentWorkStatus(senderId, receiverId, urls)
                sendGroupedChatMessage(type, urls, deliveryId, senderId, receiverId)
                if (!isAdded) return@addOnSuccessListener

                val formattedAmount = getFormattedAmount(orderAmount, orderCurrency)
                Toast.makeText(
                    requireContext(),
                    "Work submitted successfully for $formattedAmount",
                    Toast.LENGTH_SHORT
                ).show()
                clearInputs()
            }
            .addOnFailureListener { error ->
                if (!isAdded) return@addOnFailureListener
                Toast.makeText(
                    requireContext(),
                    "Delivery save failed: ${error.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * One multi-path updateChildren call writes workStatus, submittedAt and updatedAt under both
     * the influencer's and the brand's copy of the payment, so both copies change together or not
     * at all. It does nothing when no order is set.
     */
    private fun updatePaymentWorkStatus(influencerId: String, brandId: String, deliveryUrls: List<String>) {
        if (orderId.isNullOrEmpty()) return

        val database = FirebaseDatabase.getInstance()
        val currentTime = System.currentTimeMillis()

        val updates = hashMapOf<String, Any>(
            "payments/influencer/$influencerId/$orderId/workStatus" to "submitted",
            "payments/influencer/$influencerId/$orderId/submittedAt" to currentTime,
            "payments/influencer/$influencerId/$orderId/updatedAt" to currentTime,
            "payments/brand/$brandId/$orderId/workStatus" to "submitted",
            "payments/brand/$brandId/$orderId/submittedAt" to currentTime,
            "payments/brand/$brandId/$orderId/updatedAt" to currentTime
        )

        database.reference.updateChildren(updates)
            .addOnSuccessListener {
                Log.d("PaymentUpdate", "✅ Payment updated to submitted for order: $orderId")
            }
            .addOnFailureListener { error ->
                Log.e("PaymentUpdate", "❌ Failed to update payment: ${error.message}")
            }
    }

    /**
     * Writes the same message under chats/<sender>/<receiver> and chats/<receiver>/<sender> so
     * that both sides see it; the two writes are separate and their results are not observed.
     */
    private fun sendGroupedChatMessage(
        type: String, urls: List<String>, deliveryId: String,
        senderId: String, receiverId: String,
    ) {
        val messageId = UUID.randomUUID().toString()
        val formattedAmount = getFormattedAmount(orderAmount, orderCurrency)

        // The text depends on type and count: three images for INR 500 read '📷 3 photos submitted
        // for ₹500.00', and a single one reads 'Photo'.
        val messageText = when (type) {
            "video" -> "🎮 ${if (urls.size > 1) "${urls.size} videos" else "Video"} submitted for $formattedAmount"
            "image" -> "📷 ${if (urls.size > 1) "${urls.size} photos" else "Photo"} submitted for $formattedAmount"
            "pdf" -> "📄 PDF submitted for $formattedAmount"
            else -> "📦 Work submitted for $formattedAmount"
        }

        val messageData = mapOf(
            "messageId" to messageId,
            "senderId" to senderId,
            "receiverId" to receiverId,
            "messageText" to messageText,
            "time" to System.currentTimeMillis().toString(),
            "type" to "work",
            "isSeen" to false,
            "mediaUrls" to urls,
            "id" to deliveryId,
            "isGrouped" to (urls.size > 1),
            "submissionId" to submissionId,
            "orderId" to orderId,
            "amount" to orderAmount,
            "currency" to orderCurrency
        )

        val chatRef = FirebaseDatabase.getInstance().getReference("chats")
        chatRef.child(senderId).child(receiverId).child(messageId).setValue(messageData)
        chatRef.child(receiverId).child(senderId).child(messageId).setValue(messageData)

        Log.d("ChatMessage", "✅ Work submission chat message sent with orderId: $orderId")
    }

    /**
     * Posts to the UI thread so that IO coroutines can call it; it does nothing when the fragment
     * has no activity or no context.
     */
    internal fun showToast(message: String) {
        activity?.runOnUiThread {
            Toast.makeText(context ?: return@runOnUiThread, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLoaderDialog(message: String = "Please wait...") {
        activity?.runOnUiThread {
            // The runnable already runs on the UI thread, so this dismissal happens at once and
            // progressDialog holds at most one loader.
            hideLoaderDialog()
            val builder = AlertDialog.Builder(requireContext())
            val dialogView = layoutInflater.inflate(R.layout.dilog_progressbar, null)
            dialogView.findViewById<TextView>(R.id.progressText).text = message

            builder.setView(dialogView)
            builder.setCancelable(false)
            progressDialog = builder.create().apply {
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                show()
            }
        }
    }

    /**
     * Finds progressText and progressBar inside the loader's layout; a missing id is skipped
     * through the safe call, and with no open loader nothing happens.
     */
    internal fun updateProgressDialog(message: String, progress: Int) {
        activity?.runOnUiThread {
            progressDialog?.let { dialog ->
                dialog.findViewById<TextView>(R.id.progressText)?.text = message
                dialog.findViewById<ProgressBar>(R.id.progressBar)?.progress = progress
            }
        }
    }

    internal fun hideLoaderDialog() {
        activity?.runOnUiThread {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Resets the selection, the link fields and the size warning after a saved delivery; the
     * chosen order is kept for further submissions.
     */
    private fun clearInputs() {
        selectedPhotoUris.clear()
        photoRecyclerView.adapter?.notifyDataSetChanged()
        buttonSubmitPhotos.visibility = View.GONE
        videoLinkContainer.removeAllViews()
        textFileSizeWarning.visibility = View.GONE
    }

    private fun createDynamicEditText(hintText: String): EditText {
        return EditText(requireContext()).apply {
            hint = hintText
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, dpToPx(8), 0, 0) }
        }
    }

    /**
     * Example: 16 dp at density 2.75 gives 44 px, with any fraction dropped.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Called once an order is set, giving the three upload buttons the enabled state and full
     * opacity.
     */
    private fun enableUploadButtons() {
        buttonUploadPhotos.isEnabled = true
        buttonUploadVideos.isEnabled = true
        buttonUploadPdf.isEnabled = true

        buttonUploadPhotos.alpha = 1.0f
        buttonUploadVideos.alpha = 1.0f
        buttonUploadPdf.alpha = 1.0f
    }

    private fun showNoOrderDialog() {
        // Not cancelable; OK navigates back, since without an order nothing on this screen can be
        // submitted.
        AlertDialog.Builder(requireContext())
            .setTitle("No Active Orders")
            .setMessage("You don't have any active orders with this brand. Please complete a payment first.")
            .setPositiveButton("OK") { _, _ -> requireActivity().onBackPressed() }
            .setCancelable(false)
            .show()
    }

    /**
     * USD and INR get a symbol in front, any other code goes after the number: 1234.5 in EUR gives
     * '1234.50 EUR'. String.format uses the default locale, so the decimal separator can differ.
     */
    private fun getFormattedAmount(amount: Double, currency: String): String {
        val upperCurrency = currency.uppercase()
        Log.d("CurrencyDebug", "Formatting amount: $amount with currency: $upperCurrency")

        val currencySymbol = when (upperCurrency) {
            "USD" -> "$"
            "INR" -> "₹"
            else -> return "${String.format("%.2f", amount)} $upperCurrency"
        }

        return "$currencySymbol${String.format("%.2f", amount)}"
    }

    /**
     * Decodes the image at a reduced sample size aimed at 1920x1080, then encodes it as JPEG at
     * quality 85 and steps down by 15 while the result is over 50 MB, through 70, 55, 40 and
     * finally 25. Non-images, data that won't decode and any error return the original bytes.
     */
    private fun compressImageIfNeeded(originalBytes: ByteArray, type: String): ByteArray {
        if (type == "image") {
            try {
                val options = BitmapFactory.Options()
                // This first pass reads only the dimensions, so the sample size can be chosen
                // without allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(originalBytes, 0, originalBytes.size, options)

                options.inSampleSize = calculateInSampleSize(options, 1920, 1080)
                options.inJustDecodeBounds = false

                val bitmap = BitmapFactory.decodeByteArray(originalBytes, 0, originalBytes.size, options)

                bitmap?.let {
                    val outputStream = ByteArrayOutputStream()
                    var quality = 85

                    it.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    var compressedBytes = outputStream.toByteArray()

                    while (compressedBytes.size > MAX_FILE_SIZE_BYTES && quality > 30) {
                        quality -= 15
                        outputStream.reset()
                        it.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                        compressedBytes = outputStream.toByteArray()
                    }

                    outputStream.close()
                    bitmap.recycle()
                    return compressedBytes
                }
            } catch (e: Exception) {
                Log.e("COMPRESSION", "Image compression failed: ${e.message}")
            }
        }
        return originalBytes
    }

    /**
     * Largest power of two that keeps both halved dimensions at or above the target. For a
     * 4000x3000 image against 1920x1080 the halves are 2000 and 1500: a size of 1 passes so it
     * doubles to 2, then 1000 < 1920 stops the loop and the result is 2.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val (height: Int, width: Int) = options.outHeight to options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            while ((halfHeight / inSampleSize) >= reqHeight &&
                (halfWidth / inSampleSize) >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the coroutine at its next suspension point, such as a delay or a
        // context switch.
        uploadJob?.cancel()
        hideLoaderDialog()
    }

    companion object {
        /**
         * 50 MiB, 52,428,800 bytes; it is the per-file limit, and multiplied by the count it is
         * the batch allowance.
         */
        private const val MAX_FILE_SIZE_BYTES = 50 * 1024 * 1024L
        /**
         * 8 KB chunks for copying the file into the request.
         */
        private const val BUFFER_SIZE = 8192
        private const val CONNECT_TIMEOUT = 60000
        private const val READ_TIMEOUT = 60000
        /**
         * Retries after the first attempt, so each retrying path makes four attempts in total.
         */
        private const val MAX_RETRIES = 3
    }
}
