// Stand-in for the app's own backend (see BackendServer) and the file storage behind it: uploads of profile
// photos, store banners/logos and work files are kept in a temp folder on this machine and served back at
// {backend_url}/files/{fileKey} by this server.
package stubs.backend

import org.json.JSONObject
import java.nio.file.Files
import java.util.UUID

internal object UploadRoutes {

    class Part(val name: String, val fileName: String?, val contentType: String?, val data: ByteArray) {
        val text: String get() = String(data, Charsets.UTF_8)
    }

    /** The parts of a Bearer multipart request and its "uid" part (the caller when absent), which must be the caller's. */
    private fun ownParts(r: Req): Pair<Map<String, Part>, String> {
        val caller = requireUid(r)
        val parts = multipart(r)
        val uid = parts["uid"]?.text?.trim().orEmpty().ifEmpty { caller }
        requireSame(caller, uid)
        return parts to uid
    }

    /** Parses a multipart/form-data body ("boundary=x" with or without a space or quotes). */
    fun multipart(r: Req): Map<String, Part> {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(r.header("Content-Type"))?.groupValues?.get(1)
            ?: throw Fail(400, err("Expected multipart/form-data"))
        val body = r.body
        val first = ("--$boundary").toByteArray(Charsets.ISO_8859_1)
        val next = ("\r\n--$boundary").toByteArray(Charsets.ISO_8859_1)
        val parts = LinkedHashMap<String, Part>()
        var pos = indexOf(body, first, 0)
        if (pos < 0) throw Fail(400, err("Malformed multipart body"))
        pos += first.size
        while (pos + 1 < body.size && !(body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte())) {
            if (body[pos] == '\r'.code.toByte()) pos++
            if (pos < body.size && body[pos] == '\n'.code.toByte()) pos++
            val end = indexOf(body, next, pos)
            if (end < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), pos)
            if (headerEnd in 0 until end) {
                val headers = String(body, pos, headerEnd - pos, Charsets.ISO_8859_1)
                val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                val name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(disposition.substringAfter(':'))?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val type = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
                if (name != null) parts[name] = Part(name, fileName, type, body.copyOfRange(headerEnd + 4, end))
            }
            pos = end + next.size
        }
        return parts
    }

    private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
        outer@ for (i in from..hay.size - needle.size) {
            for (k in needle.indices) if (hay[i + k] != needle[k]) continue@outer
            return i
        }
        return -1
    }

    private fun extension(fileName: String?, fallback: String): String {
        val ext = fileName?.substringAfterLast('.', "")?.lowercase().orEmpty()
        return if (ext.matches(Regex("[a-z0-9]{1,5}"))) ext else fallback
    }

    /** Stores [data] under a new key "folder/uid/prefix_uuid.ext" and returns the key. */
    private fun store(folder: String, uid: String, prefix: String, ext: String, data: ByteArray): String {
        if (data.isEmpty()) throw Fail(400, err("Empty file"))
        val key = "$folder/$uid/${prefix}_${UUID.randomUUID()}.$ext"
        val file = BackendServer.filesDir.resolve(key)
        Files.createDirectories(file.parent)
        Files.write(file, data)
        return key
    }

    private fun urlOf(key: String) = "${BackendServer.baseUrl}/files/$key"

    /** Deletes the stored file [key] if it belongs to [uid]; true when something was deleted. */
    private fun delete(key: String, uid: String): Boolean {
        if (key.isEmpty() || key.contains("..") || key.split('/').getOrNull(1) != uid) return false
        return Files.deleteIfExists(BackendServer.filesDir.resolve(key))
    }

    /** GET /files/{key}: the stored bytes. */
    fun serveFile(key: String): Resp {
        if (key.isEmpty() || key.contains("..")) return Resp.json(404, err("Not found"))
        val file = BackendServer.filesDir.resolve(key)
        if (!Files.isRegularFile(file)) return Resp.json(404, err("Not found"))
        val type = when (key.substringAfterLast('.').lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            "gif" -> "image/gif"
            "pdf" -> "application/pdf"
            "mp4" -> "video/mp4"
            else -> "application/octet-stream"
        }
        return Resp(200, type, Files.readAllBytes(file))
    }

    /**
     * POST /profileImage, Bearer, multipart {profileImage (jpeg), uid} -> {success, imageUrl, fileKey}.
     * The previous photo's file (users/{uid}/profileImageFileKey) is removed; the app saves the new URL/key.
     */
    fun profileImage(r: Req): Resp {
        val (parts, uid) = ownParts(r)
        val image = parts["profileImage"] ?: throw Fail(400, err("profileImage is required"))
        val old = str(dbGet("users/$uid/profileImageFileKey"))
        val key = store("profile", uid, "profile", extension(image.fileName, "jpg"), image.data)
        delete(old, uid)
        return Resp.ok(JSONObject().put("success", true).put("imageUrl", urlOf(key)).put("fileKey", key))
    }

    /** POST /profileImage/delete, Bearer, empty body: deletes the photo and clears users/{uid}/profileImage(+FileKey). */
    fun profileImageDelete(r: Req): Resp {
        val uid = requireUid(r)
        val url = str(dbGet("users/$uid/profileImage"))
        val key = str(dbGet("users/$uid/profileImageFileKey"))
        if (url.isEmpty() && key.isEmpty()) return Resp.ok(err("No profile image to remove"))
        delete(key, uid)
        dbUpdate(mapOf("users/$uid/profileImage" to null, "users/$uid/profileImageFileKey" to null))
        return Resp.ok(JSONObject().put("success", true))
    }

    /** POST /store/uploadStoreBanner, Bearer, multipart {image, uid, type banner|logo} -> {success, imageUrl, fileKey}. */
    fun storeImage(r: Req): Resp {
        val (parts, uid) = ownParts(r)
        val type = parts["type"]?.text?.trim().orEmpty().ifEmpty { "banner" }
        if (type != "banner" && type != "logo") throw Fail(400, err("type must be banner or logo"))
        val image = parts["image"] ?: throw Fail(400, err("image is required"))
        val key = store("store", uid, type, extension(image.fileName, "jpg"), image.data)
        return Resp.ok(JSONObject().put("success", true).put("imageUrl", urlOf(key)).put("fileKey", key))
    }

    /** POST /store/deleteImage, Bearer, {fileKey}: deletes one of the caller's store images. */
    fun storeImageDelete(r: Req): Resp {
        val uid = requireUid(r)
        val key = r.json().optString("fileKey").trim()
        if (key.isEmpty()) throw Fail(400, err("fileKey is required"))
        if (!key.startsWith("store/$uid/")) throw Fail(403, err("Access denied"))
        return if (delete(key, uid)) Resp.ok(JSONObject().put("success", true))
        else Resp.json(404, err("File not found"))
    }

    /**
     * POST /work/upload, Bearer (+X-User-Id), multipart {file, uid, fileName, type, orderId}
     * -> {success, publicUrl, fileKey}. Work is accepted only for the caller's paid order
     * payments/influencer/{uid}/{orderId} (status "completed"); otherwise 403.
     */
    fun workUpload(r: Req): Resp {
        val (parts, uid) = ownParts(r)
        val file = parts["file"] ?: throw Fail(400, err("file is required"))
        val orderId = parts["orderId"]?.text?.trim().orEmpty()
        val payment = if (orderId.isEmpty()) null else map(dbGet("payments/influencer/$uid/$orderId"))
        if (payment == null || str(payment["status"]) != "completed") {
            throw Fail(403, err("No paid order for this upload"))
        }
        val type = parts["type"]?.text?.trim().orEmpty().ifEmpty { "file" }.replace(Regex("[^A-Za-z0-9]"), "")
        val ext = extension(parts["fileName"]?.text ?: file.fileName, if (type == "pdf") "pdf" else "jpg")
        val key = store("work", uid, type, ext, file.data)
        return Resp.ok(JSONObject().put("success", true).put("publicUrl", urlOf(key)).put("fileKey", key))
    }
}
