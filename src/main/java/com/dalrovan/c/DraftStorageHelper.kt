/*
 * Keeps one store draft in the app-private "store_draft" preferences. Banner and logo images are
 * copied from their content URIs into files in the cache directory, and only those files' absolute
 * paths are stored, with banner paths and video strings kept as JSON arrays through Gson.
 * loadDraft turns the stored paths back into file URIs, removeBannerFromDraft drops one banner
 * path, and clearDraft removes every key but leaves the copied files in place.
 */
package com.dalrovan.c

import android.content.Context
import android.net.Uri

import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream

object DraftStorageHelper {

    private const val PREF_NAME = "store_draft"
    private const val KEY_BANNERS = "banners"
    private const val KEY_VIDEOS = "videos"
    private const val KEY_LOGO = "logo"

    /**
     * Returns null when the resolver yields no stream or when any step throws. createTempFile adds
     * its own unique part to the name, and the ".jpg" suffix is used whatever the content is.
     */
    private fun saveFileFromUri(context: Context, uri: Uri, prefix: String): String? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                // A unique name: copies made within the same millisecond must not overwrite each other.
                val file = File.createTempFile("${prefix}_${System.currentTimeMillis()}_", ".jpg", context.cacheDir)
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }

                file.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun saveDraft(
        context: Context,
        bannerUriList: List<Uri>,
        videoList: List<String>,
        logoUri: Uri?
    ) {
        val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        val gson = Gson()

        // ------------------------
        // SAVE REAL BANNER FILES
        // ------------------------
        val bannerPaths = ArrayList<String>()

        // A banner whose copy fails is left out without notice. Each save copies every image
        // again, so saving a draft rebuilt by loadDraft makes fresh copies of files that are
        // already in the cache.
        for (uri in bannerUriList) {
            val path = saveFileFromUri(context, uri, "banner")
            if (path != null) bannerPaths.add(path)
        }

        editor.putString(KEY_BANNERS, gson.toJson(bannerPaths))

        // ------------------------
        // VIDEOS (PATH STRINGS)
        // ------------------------
        editor.putString(KEY_VIDEOS, gson.toJson(videoList))

        // ------------------------
        // SAVE LOGO FILE
        // ------------------------
        val logoPath = if (logoUri != null) {
            saveFileFromUri(context, logoUri, "logo")
        } else null

        // Removing the key when there is no logo, or when the logo copy failed, keeps an older
        // logo path from surviving this save.
        if (logoPath != null) {
            editor.putString(KEY_LOGO, logoPath)
        } else {
            editor.remove(KEY_LOGO)
        }

        // All keys are written in one asynchronous apply, so a loadDraft called right after this
        // sees the new values from memory.
        editor.apply()
    }

    /**
     * Returns banners, videos and logo in that order. A key that was never saved reads as "[]" or
     * null, giving empty lists and no logo. Stored paths are not checked for existence.
     */
    fun loadDraft(context: Context): Triple<List<Uri>, List<String>, Uri?> {
        val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val gson = Gson()

        // ------------------------
        // LOAD BANNERS
        // ------------------------
        val bannerPaths = gson.fromJson(
            sp.getString(KEY_BANNERS, "[]"),
            Array<String>::class.java
        ).toList()

        // These are file URIs for the cached copies, not the content URIs that were passed to
        // saveDraft.
        val bannerUris = bannerPaths.map { Uri.fromFile(File(it)) }

        // ------------------------
        // LOAD VIDEOS
        // ------------------------
        val videoList = gson.fromJson(
            sp.getString(KEY_VIDEOS, "[]"),
            Array<String>::class.java
        ).toList()

        // ------------------------
        // LOAD LOGO
        // ------------------------
        val logoPath = sp.getString(KEY_LOGO, null)
        // A logo is present only when saveDraft stored a path for it.
        val logoUri = logoPath?.let { Uri.fromFile(File(it)) }

        return Triple(bannerUris, videoList, logoUri)
    }

    // Removes a banner file path from the saved draft
    fun removeBannerFromDraft(context: Context, file: File) {
        // Matching uses the exact absolute path that saveFileFromUri stored. The file itself is
        // not deleted, and a path not in the list leaves the list unchanged.
        val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val gson = Gson()

        // Load old list
        val list =
            gson.fromJson(
                sp.getString(KEY_BANNERS, "[]"),
                Array<String>::class.java
            ).toMutableList()

        // Remove path
        list.removeAll { it == file.absolutePath }

        // Save updated list
        sp.edit().putString(KEY_BANNERS, gson.toJson(list)).apply()
    }

    /**
     * Clears every key in this preferences file, including the banner, video and logo entries.
     */
    fun clearDraft(context: Context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}
