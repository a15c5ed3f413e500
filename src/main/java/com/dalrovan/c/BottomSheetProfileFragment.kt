/*
 * Shows a dialog for viewing, uploading and removing the signed-in user's profile picture. When
 * its view is created it reads users/<uid>/profileImage from the Firebase Realtime Database and
 * shows that URL with Glide, falling back to a bundled avatar. Upload and change both open the
 * gallery; the picked image is downsampled, JPEG-compressed and posted as multipart data to a
 * Remote Config backend URL with the user's ID token, and the returned URL is written back to the
 * database. Remove posts to a delete endpoint the same way. HTTP runs on worker threads, and
 * results return to the UI thread behind isAdded checks.
 */
package com.dalrovan.c

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

/**
 * Views are bound in onCreateView, so the lateinit fields below must not be read before it runs.
 */
class BottomSheetProfileFragment : DialogFragment() {
    private val TAG = "ProfileFragment"
    private lateinit var selectedProfileImage: ImageView
    private lateinit var optionUpload: LinearLayout
    private lateinit var optionChange: LinearLayout
    private lateinit var optionRemove: LinearLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Holds the URI of the most recently picked image; only the launcher callback sets it, and
     * from there it is passed straight to the upload.
     */
    private var imageUri: Uri? = null
    /**
     * Registered in a field initializer so the launcher exists before the fragment starts, which
     * the activity result API requires; the callback runs when the gallery returns.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d(TAG, "Image picker result: ${result.resultCode}")
        // Only RESULT_OK carries a choice; the picked image's URI is the data field of the
        // returned intent.
        if (result.resultCode == Activity.RESULT_OK) {
            imageUri = result.data?.data
            Log.d(TAG, "Selected image URI: $imageUri")
            imageUri?.let {
                // Connectivity is checked again because the network may have dropped while the
                // gallery was open; a null URI falls through to the error log through the elvis
                // branch.
                if (isNetworkAvailable()) uploadImageWithToken(it)
                else showToast("Internet connection required")
            } ?: Log.e(TAG, "Image URI is null")
        } else {
            Log.w(TAG, "Image picking cancelled or failed")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(TAG, "onCreateView called")
        // Inflated without attaching to the container, because the fragment attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.bottom_sheet_profile, container, false)
        selectedProfileImage = view.findViewById(R.id.dialogProfileImage)
        optionUpload = view.findViewById(R.id.option_upload)
        optionChange = view.findViewById(R.id.option_change)
        optionRemove = view.findViewById(R.id.option_remove)
        progressBar = view.findViewById(R.id.progressBar)
        // Starts the asynchronous database read as soon as the views are bound; the result arrives
        // later and is ignored if the fragment has detached by then.
        loadProfileImage()
        // Upload and change share one path: both pick a new image, and its upload overwrites the
        // profileImage entry.
        optionUpload.setOnClickListener {
            if (isNetworkAvailable()) pickImageFromGallery()
            else showToast("Internet connection required")
        }
        optionChange.setOnClickListener {
            if (isNetworkAvailable()) pickImageFromGallery()
            else showToast("Internet connection required")
        }
        optionRemove.setOnClickListener {
            if (isNetworkAvailable()) removeProfileImage()
            else showToast("Internet connection required")
        }
        return view
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy called")
        super.onDestroy()
    }

    /**
     * Returns false when detached (no context), when there is no active network, or when its
     * capabilities are unavailable; true only if the active network declares internet capability,
     * which does not prove the backend is reachable.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = (context ?: return false)
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Drops the message when the fragment is detached; otherwise posts to the UI thread, so the
     * worker threads below can call it directly.
     */
    private fun showToast(message: String) {
        if (isAdded && context != null) {
            activity?.runOnUiThread {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun pickImageFromGallery() {
        Log.d(TAG, "Opening gallery to pick image")
        // ACTION_PICK with an image MIME type lets the user choose from a gallery app; the result
        // goes to imagePickerLauncher.
        val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        imagePickerLauncher.launch(intent)
    }

    /**
     * Reads users/<uid>/profileImage once; with no signed-in user nothing is loaded and the view
     * keeps whatever the layout set.
     */
    private fun loadProfileImage() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        if (uid == null) {
            Log.e(TAG, "User not authenticated")
            return
        }
        Log.d(TAG, "Loading profile image for UID: $uid")
        FirebaseDatabase.getInstance().getReference("users").child(uid)
            .child("profileImage").get()
            .addOnSuccessListener { snapshot ->
                if (isAdded && context != null) {
                    // A missing node, a non-string value or an empty string all lead to the
                    // default avatar.
                    val imageUrl = snapshot.value as? String
                    Log.d(TAG, "Profile image URL from Firebase: $imageUrl")
                    if (!imageUrl.isNullOrEmpty()) {
                        // The avatar serves as placeholder while loading and as the error image if
                        // the URL cannot be fetched; the following log only means the request was
                        // started.
                        Glide.with(requireContext())
                            .load(imageUrl)
                            .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                            .error(R.drawable._400506_account_avatar_contact_people_profile_icon)
                            .into(selectedProfileImage)
                        Log.d(TAG, "Profile image loaded successfully")
                    } else {
                        Log.w(TAG, "No profile image URL found")
                        selectedProfileImage.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
                    }
                } else {
                    Log.w(TAG, "Fragment not attached, skipping loadProfileImage")
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to load profile image: ${e.message}")
                if (isAdded && context != null) {
                    showToast("Failed to load profile image")
                    selectedProfileImage.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
                }
            }
    }

    /**
     * Decodes twice: the first pass reads only the dimensions, the second decodes a downsampled
     * bitmap, which is then re-encoded as JPEG at quality 70.
     */
    private fun compressImage(imageBytes: ByteArray): ByteArray {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds the call returns no bitmap but fills outWidth and outHeight,
            // which calculateInSampleSize reads.
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
            options.inSampleSize = calculateInSampleSize(options, 800, 800)
            options.inJustDecodeBounds = false
            // If the bytes are not a decodable image this yields null, the compress call then
            // throws, and the catch returns the input unchanged.
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
            val compressedBytes = outputStream.toByteArray()
            Log.d(TAG, "Image compressed: ${imageBytes.size / 1024}KB -> ${compressedBytes.size / 1024}KB")
            compressedBytes
        } catch (e: Exception) {
            Log.e(TAG, "Compression failed: ${e.message}")
            imageBytes // Vrátit originální data při chybě
        }
    }

    /**
     * Returns the largest power of two by which both dimensions can be divided and still stay at
     * least the requested size. Example: 4000x3000 with 800x800 gives halves 2000x1500; at 1 both
     * pass so it becomes 2, then 1000 and 750 fail the height test, so 2 is returned and the
     * bitmap decodes at 2000x1500.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // For 1000x600 the branch is entered because the width exceeds 800, but half the width is
        // 500, below 800, so the loop never runs and 1 is returned.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Asks the backend to delete the current image, then reloads from the database; nothing here
     * writes to the database, so the picture that reappears depends on the stored profileImage
     * value.
     */
    private fun removeProfileImage() {
        if (context == null) {
            Log.e(TAG, "Context is null in removeProfileImage")
            return
        }
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            Log.e(TAG, "User not authenticated in removeProfileImage")
            return
        }
        // A base value with or without a trailing slash yields exactly one slash before the
        // appended path segment.
        var backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url")
        backendUrl += if (backendUrl.endsWith("/")) "profileImage/delete" else "/profileImage/delete"
        Log.d(TAG, "Backend URL for delete: $backendUrl")
        // getIdToken(false) returns the cached ID token and refreshes it only once it has expired;
        // the token is sent as a bearer token.
        user.getIdToken(false).addOnSuccessListener { result ->
            if (isAdded && context != null) {
                val token = result.token
                if (token == null) {
                    Log.e(TAG, "Failed to get auth token")
                    showToast("Authentication failed")
                    return@addOnSuccessListener
                }
                Log.d(TAG, "Auth token retrieved")
                // Progress and a toast are posted before the worker starts, so the user gets
                // feedback while the request is pending.
                activity?.runOnUiThread {
                    progressBar.visibility = View.VISIBLE
                    showToast("Removing image...")
                }
                // HttpURLConnection blocks, so each request runs on its own new thread and reports
                // back through runOnUiThread.
                Thread {
                    var connection: java.net.HttpURLConnection? = null
                    try {
                        connection = java.net.URL(backendUrl).openConnection() as java.net.HttpURLConnection
                        connection.apply {
                            requestMethod = "POST"
                            setRequestProperty("Authorization", "Bearer $token")
                            setRequestProperty("Content-Type", "application/json")
                            // Both timeouts are in milliseconds, so 30 seconds each for connecting
                            // and for reading.
                            connectTimeout = 30000
                            readTimeout = 30000
                            doOutput = true
                        }
                        // The body is empty; opening and flushing the output stream still commits
                        // the request as a POST before the status is read.
                        val outputStream = DataOutputStream(connection.outputStream)
                        outputStream.writeBytes("")
                        outputStream.flush()
                        outputStream.close()
                        // Reading responseCode sends the request if needed and blocks until the
                        // status line arrives.
                        val responseCode = connection.responseCode
                        Log.d(TAG, "Delete response code: $responseCode")
                        // Read here, on this thread, before finally disconnects the connection.
                        val responseBody = try { (if (responseCode == 200) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() } } catch (e: Exception) { null }
                        // If the activity is gone the callback is never posted; if the fragment
                        // detached before it runs, the inner check skips all view access.
                        activity?.runOnUiThread {
                            if (isAdded && context != null) {
                                progressBar.visibility = View.GONE
                                if (responseCode == 200) {
                                    try {
                                        val responseText = responseBody ?: throw IOException("No response body")
                                        Log.d(TAG, "Delete response: code=$responseCode, body=$responseText")
                                        val json = org.json.JSONObject(responseText)
                                        // Only a 200 whose JSON has success true counts as
                                        // removal; a 200 with success false shows the server's
                                        // error text, or "Delete failed" when none is given.
                                        if (json.optBoolean("success", false)) {
                                            selectedProfileImage.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
                                            showToast("Profile image removed")
                                            Log.d(TAG, "Profile image removed successfully")
                                            loadProfileImage()
                                        } else {
                                            val error = json.optString("error", "Delete failed")
                                            Log.e(TAG, "Delete failed: $error")
                                            showToast(error)
                                        }
                                    } catch (e: Exception) {
                                        // A 200 whose body is missing or not valid JSON still
                                        // reloads, so the view ends up matching the database
                                        // whatever the body held.
                                        Log.e(TAG, "Error processing delete response: ${e.message}")
                                        showToast("Image removed, but response processing error")
                                        loadProfileImage()
                                    }
                                } else {
                                    // For any other status the error body, if one was read,
                                    // appears in the toast beside the code.
                                    var errorText = "No error body available"
                                    try {
                                        errorText = responseBody ?: errorText
                                        Log.e(TAG, "Delete failed with code: $responseCode, error: $errorText")
                                    } catch (e: Exception) {
                                        Log.e(TAG, "Error reading delete error stream: ${e.message}")
                                    }
                                    showToast("Delete failed: HTTP $responseCode - $errorText")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Failures from URL parsing, connecting or I/O end here, and the progress
                        // bar is hidden on the UI thread.
                        Log.e(TAG, "Delete request failed: ${e.message}")
                        activity?.runOnUiThread {
                            if (isAdded && context != null) {
                                progressBar.visibility = View.GONE
                                showToast("Delete failed: ${e.message}")
                            }
                        }
                    } finally {
                        // Runs only after the body has been read into responseBody, so
                        // disconnecting cannot cut the response short.
                        connection?.disconnect()
                    }
                }.start()
            } else {
                Log.w(TAG, "Fragment not attached, skipping removeProfileImage")
            }
        }.addOnFailureListener { e ->
            Log.e(TAG, "Authentication error in removeProfileImage: ${e.message}")
            // A token failure reports an authentication error without contacting the backend.
            if (isAdded && context != null) {
                activity?.runOnUiThread {
                    progressBar.visibility = View.GONE
                    showToast("Authentication error")
                }
            }
        }
    }

    /**
     * Gets a token, reads the picked image, compresses it, posts it, then stores the returned URL
     * and file key under users/<uid> and reloads. Unlike the delete path, the attached checks here
     * test isAdded alone; the context captured at entry is reused for the content resolver.
     */
    private fun uploadImageWithToken(uri: Uri) {
        val ctx = this.context ?: run {
            Log.e(TAG, "Context is null in uploadImageWithToken")
            return
        }
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            Log.e(TAG, "User not authenticated in uploadImageWithToken")
            return
        }
        var backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url")
        backendUrl += if (backendUrl.endsWith("/")) "profileImage" else "/profileImage"
        Log.d(TAG, "Backend URL for upload: $backendUrl")
        user.getIdToken(false).addOnSuccessListener { result ->
            if (isAdded) {
                val token = result.token
                if (token == null) {
                    Log.e(TAG, "Failed to get auth token for upload")
                    showToast("Authentication failed")
                    return@addOnSuccessListener
                }
                Log.d(TAG, "Auth token for upload retrieved")
                activity?.runOnUiThread {
                    progressBar.visibility = View.VISIBLE
                    showToast("Uploading...")
                }
                Log.d(TAG, "Starting image upload for URI: $uri")
                // openInputStream can throw, for example when the URI no longer resolves; that
                // aborts the upload with a toast.
                val inputStream: InputStream? = try {
                    ctx.contentResolver.openInputStream(uri)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to open input stream: ${e.message}")
                    activity?.runOnUiThread {
                        progressBar.visibility = View.GONE
                        showToast("Failed to read image data")
                    }
                    return@addOnSuccessListener
                }
                val originalData = try {
                    // use closes the stream whether or not reading succeeds; a null stream and a
                    // read error both become null and abort below.
                    inputStream?.use { it.readBytes() }
                } catch (e: IOException) {
                    Log.e(TAG, "Failed to read input stream: ${e.message}")
                    null
                }
                if (originalData == null) {
                    Log.e(TAG, "Failed to read image bytes")
                    activity?.runOnUiThread {
                        progressBar.visibility = View.GONE
                        showToast("Failed to read image data")
                    }
                    return@addOnSuccessListener
                }
                Log.d(TAG, "Original image size: ${originalData.size / 1024}KB")
                // Compression runs before the worker thread starts; if it fails, the original
                // bytes are sent unchanged.
                val imageData = compressImage(originalData)
                Log.d(TAG, "Compressed image size: ${imageData.size / 1024}KB")
                Thread {
                    var connection: java.net.HttpURLConnection? = null
                    var outputStream: DataOutputStream? = null
                    // Every part opens with "--" plus this boundary, and the body ends with "--",
                    // the boundary and "--" again, as multipart/form-data requires.
                    val boundary = "*****"
                    val twoHyphens = "--"
                    val lineEnd = "\r\n"
                    try {
                        val url = java.net.URL(backendUrl)
                        connection = url.openConnection() as java.net.HttpURLConnection
                        connection.apply {
                            requestMethod = "POST"
                            setRequestProperty("Authorization", "Bearer $token")
                            setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
                            connectTimeout = 30000
                            readTimeout = 30000
                            doInput = true
                            doOutput = true
                            useCaches = false
                        }
                        // Multipart body: the image part followed by the uid field
                        outputStream = DataOutputStream(connection.outputStream)
                        outputStream.writeBytes("$twoHyphens$boundary$lineEnd")
                        // The filename joins the uid with a random UUID, so repeated uploads by
                        // the same user get differing names.
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"profileImage\";filename=\"profile_${user.uid}_${UUID.randomUUID()}.jpg\"$lineEnd"
                        )
                        outputStream.writeBytes("Content-Type: image/jpeg$lineEnd")
                        outputStream.writeBytes(lineEnd)
                        // The JPEG bytes go through write, not writeBytes, because writeBytes
                        // keeps only the low byte of each char and suits the ASCII header text
                        // only.
                        outputStream.write(imageData)
                        outputStream.writeBytes(lineEnd)
                        outputStream.writeBytes("$twoHyphens$boundary$lineEnd")
                        // The second part carries the uid as a plain form field next to the file.
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"uid\"$lineEnd")
                        outputStream.writeBytes(lineEnd)
                        outputStream.writeBytes(user.uid)
                        outputStream.writeBytes(lineEnd)
                        outputStream.writeBytes("$twoHyphens$boundary$twoHyphens$lineEnd")
                        outputStream.flush()
                        val responseCode = connection.responseCode
                        Log.d(TAG, "Upload response code: $responseCode")
                        // Read here, on this thread, before finally disconnects the connection.
                        val responseBody = try { (if (responseCode == 200) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() } } catch (e: Exception) { null }
                        activity?.runOnUiThread {
                            if (isAdded) {
                                progressBar.visibility = View.GONE
                                if (responseCode == 200) {
                                    try {
                                        val responseText = responseBody ?: throw IOException("No response body")
                                        Log.d(TAG, "Upload response: code=$responseCode, body=$responseText")
                                        val json = org.json.JSONObject(responseText)
                                        // optString falls back to an empty string, so a missing
                                        // imageUrl is caught by the isNotEmpty check, while a
                                        // missing fileKey is stored as empty.
                                        val imageUrl = json.optString("imageUrl", "")
                                        val fileKey = json.optString("fileKey", "")
                                        if (imageUrl.isNotEmpty()) {
                                            Log.d(TAG, "Uploaded image URL: $imageUrl, fileKey: $fileKey")
                                            // Both keys go in one updateChildren call, so the URL
                                            // and its file key change together and the user node's
                                            // other children stay untouched.
                                            val updates = hashMapOf(
                                                "profileImage" to imageUrl,
                                                "profileImageFileKey" to fileKey
                                            )
                                            Log.d(TAG, "Saving to Firebase: $updates")
                                            FirebaseDatabase.getInstance().getReference("users")
                                                .child(user.uid).updateChildren(updates as Map<String, Any>)
                                                .addOnSuccessListener {
                                                    if (isAdded) {
                                                        Log.d(TAG, "Firebase update successful, loading image")
                                                        showToast("Profile updated successfully")
                                                        // Reloading reads the stored URL back from the
                                                        // database instead of using imageUrl directly, so
                                                        // the view shows what was actually saved.
                                                        loadProfileImage()
                                                    }
                                                }
                                                .addOnFailureListener { e ->
                                                    Log.e(TAG, "Failed to save image info to Firebase: ${e.message}")
                                                    if (isAdded) {
                                                        showToast("Failed to save image info: ${e.message}")
                                                    }
                                                }
                                        } else {
                                            Log.e(TAG, "No imageUrl in response")
                                            showToast("Upload successful, but response missing URL")
                                            loadProfileImage()
                                        }
                                    } catch (e: Exception) {
                                        Log.e(TAG, "Error processing upload response: ${e.message}")
                                        showToast("Upload successful, but response processing error")
                                        loadProfileImage()
                                    }
                                } else {
                                    var errorText = "No error body available"
                                    try {
                                        errorText = responseBody ?: errorText
                                        Log.e(TAG, "Upload failed with code: $responseCode, error: $errorText")
                                    } catch (e: Exception) {
                                        Log.e(TAG, "Error reading upload error stream: ${e.message}")
                                    }
                                    showToast("Upload failed: HTTP $responseCode - $errorText")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Upload request failed: ${e.message}")
                        activity?.runOnUiThread {
                            if (isAdded) {
                                progressBar.visibility = View.GONE
                                showToast("Upload failed: ${e.message}")
                            }
                        }
                    } finally {
                        // The stream is closed before disconnecting; either can still be null if
                        // opening the connection failed.
                        outputStream?.close()
                        connection?.disconnect()
                    }
                }.start()
            } else {
                Log.w(TAG, "Fragment not attached, skipping uploadImageWithToken")
            }
        }.addOnFailureListener { e ->
            Log.e(TAG, "Authentication error in uploadImageWithToken: ${e.message}")
            if (isAdded) {
                activity?.runOnUiThread {
                    progressBar.visibility = View.GONE
                    showToast("Authentication error")
                }
            }
        }
    }
}
