// Stand-in for the app's own backend server (Remote Config backend_url) and the AI service (AI_url), which
// can't be had here: a loopback HTTP server (JDK com.sun.net.httpserver) doing the backend's work on the
// Firebase Database and Auth stand-ins. This file: start/stop, routing, request/response and database
// helpers, POST /api/login, and the push senders /sendPush and /sendPushToAll (a push is recorded in
// BackendServer.PUSHES, not delivered: push delivery is a device service).
package stubs.backend

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONException
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object BackendServer {
    /** Key in System.getProperties() holding the running servers: JDK objects, seen by every classloader. */
    private const val RUNNING_KEY = "stubs.backend.BackendServer.running"
    private const val DEFAULT_URL = "http://127.0.0.1:8086"

    /** One push the backend would have sent; [data] is the payload MyFirebaseMessagingService reads. */
    data class Push(
        val uid: String,
        val fcmToken: String,
        val title: String,
        val message: String,
        val data: Map<String, String>
    )

    /** Every push /sendPush and /sendPushToAll would have delivered, oldest first. Tests read (and may clear) it. */
    @JvmField
    val PUSHES: MutableList<Push> = CopyOnWriteArrayList()

    private var running: List<Any>? = null
    private var executor: ExecutorService? = null

    /** backend_url without a trailing slash; links handed out (files, payment pages) start with it. */
    @JvmStatic
    var baseUrl: String = DEFAULT_URL
        private set
    internal var autoApproveHours = 72.0
    /** Where uploads and drawn diagrams are kept (removed when the JVM exits). */
    internal val filesDir: Path by lazy {
        Files.createTempDirectory("backend-standin-files").also { dir ->
            Runtime.getRuntime().addShutdownHook(Thread { dir.toFile().deleteRecursively() })
        }
    }

    /**
     * Binds the host/port of backend_url (and of AI_url when it names another port) from
     * remote-config.properties. Idempotent; a server left by another (Robolectric sandbox) classloader
     * is stopped first, so the server always works on this classloader's database.
     */
    @JvmStatic
    @Synchronized
    fun start() {
        val props = System.getProperties()
        if (running != null && props[RUNNING_KEY] === running) return
        stopServers(props[RUNNING_KEY])
        props.remove(RUNNING_KEY)

        val cfg = Properties()
        BackendServer::class.java.classLoader?.getResourceAsStream("remote-config.properties")?.use { cfg.load(it) }
        // As the Remote Config stand-in reads it: a Java system property of the same key wins.
        fun setting(key: String, default: String) = (System.getProperty(key) ?: cfg.getProperty(key) ?: default).trim()
        baseUrl = setting("backend_url", DEFAULT_URL).trimEnd('/')
        val aiUrl = setting("AI_url", baseUrl).trimEnd('/')
        autoApproveHours = setting("auto_approve_hours", "72").toDoubleOrNull() ?: 72.0

        val ex = Executors.newSingleThreadExecutor { r -> Thread(r, "backend-standin").apply { isDaemon = true } }
        val servers = mutableListOf<Any>()
        for (url in linkedSetOf(baseUrl, aiUrl)) {
            val u = URI.create(url)
            val host = u.host ?: "127.0.0.1"
            val port = if (u.port > 0) u.port else if (u.scheme == "https") 443 else 80
            if (servers.any { (it as HttpServer).address.port == port }) continue
            try {
                val server = HttpServer.create(InetSocketAddress(host, port), 50)
                server.createContext("/") { handle(it) }
                server.executor = ex
                server.start()
                servers += server
            } catch (e: Exception) {
                stopServers(servers + ex)
                throw IllegalStateException("backend stand-in cannot bind $host:$port", e)
            }
        }
        servers += ex
        executor = ex
        running = servers
        props[RUNNING_KEY] = servers
    }

    /** Stops the server this classloader started. */
    @JvmStatic
    @Synchronized
    fun stop() {
        val props = System.getProperties()
        if (running != null && props[RUNNING_KEY] === running) props.remove(RUNNING_KEY)
        stopServers(running)
        running = null
        executor = null
    }

    /**
     * Test-only: the payment provider reports order [orderId] paid, and the backend does what the
     * provider's webhook makes it do (order record, coins or wallet balance, the draft payment's status).
     * Throws IllegalArgumentException for an unknown order; a paid order stays as it is.
     */
    @JvmStatic
    fun markPaid(orderId: String) = serial { PaymentRoutes.markPaid(orderId) }

    /** Test-only: ids of the orders created so far that nobody has paid. */
    @JvmStatic
    fun unpaidOrders(): List<String> = PaymentRoutes.ORDERS.values.filter { !it.paid }.map { it.id }

    private fun serial(job: () -> Unit) {
        val ex = executor
        if (ex == null || ex.isShutdown) return job()
        try {
            ex.submit(java.util.concurrent.Callable { job() }).get(30, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }

    private fun stopServers(old: Any?) {
        (old as? List<*>)?.forEach {
            when (it) {
                is HttpServer -> it.stop(0)
                is ExecutorService -> it.shutdownNow()
            }
        }
    }

    // ---------------------------------------------------------------- routing

    private fun handle(ex: HttpExchange) {
        val resp = try {
            route(Req(ex)) ?: Resp.json(404, err("Not found"))
        } catch (f: Fail) {
            Resp.json(f.status, f.body)
        } catch (e: Exception) {
            Resp.json(500, err("Server error: $e"))
        }
        ex.responseHeaders.set("Content-Type", resp.type)
        ex.sendResponseHeaders(resp.status, if (resp.body.isEmpty()) -1 else resp.body.size.toLong())
        ex.responseBody.use { it.write(resp.body) }
        ex.close()
    }

    private fun route(r: Req): Resp? {
        val p = r.path
        if (r.method == "GET") {
            return when {
                p.startsWith("/files/") -> UploadRoutes.serveFile(p.removePrefix("/files/"))
                p.startsWith("/pay/") -> PaymentRoutes.payPage(p)
                p.endsWith("/payment-success") -> Resp.html(200, "Payment finished. Returning to the app.")
                p.startsWith("/api/store/advertisement/store/") ->
                    WalletRoutes.storeForAd(p.removePrefix("/api/store/advertisement/store/"))
                else -> null
            }
        }
        if (r.method != "POST") return Resp.json(405, err("Method not allowed"))
        return when (p) {
            "/api/login" -> login(r)
            "/sendPush" -> sendPush(r)
            "/sendPushToAll" -> sendPushToAll(r)
            "/profileImage" -> UploadRoutes.profileImage(r)
            "/profileImage/delete" -> UploadRoutes.profileImageDelete(r)
            "/store/uploadStoreBanner" -> UploadRoutes.storeImage(r)
            "/store/deleteImage" -> UploadRoutes.storeImageDelete(r)
            "/work/upload" -> UploadRoutes.workUpload(r)
            "/api/transferCoins" -> WalletRoutes.transferCoins(r)
            "/api/tradeOrders/create" -> WalletRoutes.tradeCreate(r)
            "/api/tradeOrders/accept" -> WalletRoutes.tradeAccept(r)
            "/api/withdraw" -> WalletRoutes.withdraw(r)
            "/api/store/advertisement/create-campaign" -> WalletRoutes.createAdCampaign(r)
            "/api/dalrovan-id/scan-id" -> ScannerRoutes.scanId(r)
            "/api/dalrovan-id/check-campaign-eligibility" -> ScannerRoutes.eligibility(r)
            "/api/dalrovan-id/apply-reward" -> ScannerRoutes.applyReward(r)
            "/api/phonepay/createOrder" -> PaymentRoutes.createOrder(r, "phonepe")
            "/api/paypal/createOrder" -> PaymentRoutes.createOrder(r, "paypal")
            "/api/paypal/captureOrder" -> PaymentRoutes.capture(r)
            "/api/phonepay/acceptDraft" -> PaymentRoutes.acceptDraft(r, "phonepe")
            "/api/paypal/acceptDraft" -> PaymentRoutes.acceptDraft(r, "paypal")
            "/api/phonepay/approve", "/api/paypal/approve" -> PaymentRoutes.approve(r)
            "/ai-query" -> AiRoutes.query(r)
            else -> null
        }
    }

    // ---------------------------------------------------------------- POST /api/login

    private const val MAX_LOGIN_FAILURES = 3
    private const val LOGIN_BLOCK_MS = 30_000L

    private class Attempts(var failures: Int = 0, var lastFailure: Long = 0, var blockedUntil: Long = 0)

    private val loginAttempts = ConcurrentHashMap<String, Attempts>()

    /**
     * {email, password} -> 200 {success:true, token (custom token for signInWithCustomToken), uid};
     * 401 {success:false, error, remainingAttempts, blocked:false}; after 3 failures within 30 s the email
     * is blocked for 30 s: 429 {success:false, error, remainingAttempts:0, blocked:true, remainingTime (s)}.
     */
    private fun login(r: Req): Resp {
        val j = r.json()
        val email = j.optString("email").trim()
        val password = j.optString("password")
        if (email.isEmpty() || password.isEmpty()) return Resp.json(400, err("Email and password are required"))
        val now = System.currentTimeMillis()
        val a = loginAttempts.getOrPut(email.lowercase()) { Attempts() }
        if (a.blockedUntil > now) return loginBlocked(a, now)
        if (a.blockedUntil != 0L || now - a.lastFailure > LOGIN_BLOCK_MS) {
            a.failures = 0
            a.blockedUntil = 0
        }
        val uid = FirebaseAuth.getInstance().standInCheckPassword(email, password)
        if (uid == null) {
            a.failures++
            a.lastFailure = now
            if (a.failures >= MAX_LOGIN_FAILURES) {
                a.blockedUntil = now + LOGIN_BLOCK_MS
                return loginBlocked(a, now)
            }
            return Resp.json(401, err("Invalid email or password")
                .put("remainingAttempts", MAX_LOGIN_FAILURES - a.failures).put("blocked", false))
        }
        loginAttempts.remove(email.lowercase())
        val token = FirebaseAuth.getInstance().standInCreateCustomToken(uid)
        return Resp.ok(JSONObject().put("success", true).put("token", token).put("uid", uid))
    }

    private fun loginBlocked(a: Attempts, now: Long): Resp {
        val seconds = maxOf(1L, (a.blockedUntil - now + 999) / 1000)
        return Resp.json(429, err("Too many failed attempts")
            .put("remainingAttempts", 0).put("blocked", true).put("remainingTime", seconds))
    }

    // ---------------------------------------------------------------- pushes

    /** {uid, title, body, influencerId?, type?}: 200, or 404 when the user or their fcmToken is missing. */
    private fun sendPush(r: Req): Resp {
        val j = r.json()
        val uid = j.optString("uid")
        if (uid.isEmpty() || j.optString("title").isEmpty() || j.optString("body").isEmpty()) {
            return Resp.json(400, err("uid, title and body are required"))
        }
        val token = str(map(dbGet("users/$uid"))?.get("fcmToken"))
        if (token.isEmpty()) return Resp.json(404, err("User or FCM token not found"))
        PUSHES += push(uid, token, j)
        return Resp.ok(JSONObject().put("success", true).put("message", "Notification sent"))
    }

    /** {title, body, influencerId?, type?}: one push per user that has an fcmToken. */
    private fun sendPushToAll(r: Req): Resp {
        val j = r.json()
        if (j.optString("title").isEmpty() || j.optString("body").isEmpty()) {
            return Resp.json(400, err("title and body are required"))
        }
        var sent = 0
        map(dbGet("users"))?.forEach { (uid, node) ->
            val token = str(map(node)?.get("fcmToken"))
            if (token.isNotEmpty()) {
                PUSHES += push(uid, token, j)
                sent++
            }
        }
        return Resp.ok(JSONObject().put("success", true).put("sent", sent))
    }

    private fun push(uid: String, token: String, j: JSONObject): Push {
        val data = linkedMapOf("title" to j.optString("title"), "message" to j.optString("body"))
        if (j.optString("influencerId").isNotEmpty()) data["influencerId"] = j.optString("influencerId")
        if (j.optString("type").isNotEmpty()) data["type"] = j.optString("type")
        return Push(uid, token, j.optString("title"), j.optString("body"), data)
    }
}

// -------------------------------------------------------------------- request / response

internal class Req(ex: HttpExchange) {
    val method: String = ex.requestMethod.uppercase()
    /** The path without a trailing slash; a doubled leading slash (base URL ending in "/") is folded. */
    val path: String = ex.requestURI.path.replace(Regex("^/+"), "/").let { if (it.length > 1) it.trimEnd('/') else it }
    private val headers = ex.requestHeaders
    val body: ByteArray = ex.requestBody.use { it.readBytes() }
    private var parsed: JSONObject? = null

    fun header(name: String): String = headers.getFirst(name) ?: ""

    fun json(): JSONObject = parsed ?: run {
        val s = String(body, Charsets.UTF_8).trim()
        val j = try {
            if (s.isEmpty()) JSONObject() else JSONObject(s)
        } catch (e: JSONException) {
            throw Fail(400, err("Body is not JSON"))
        }
        parsed = j
        j
    }
}

internal class Resp(val status: Int, val type: String, val body: ByteArray) {
    companion object {
        fun json(status: Int, o: JSONObject) = Resp(status, "application/json; charset=utf-8", o.toString().toByteArray())
        fun ok(o: JSONObject) = json(200, o)
        fun html(status: Int, bodyHtml: String) = Resp(
            status, "text/html; charset=utf-8",
            ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" +
                bodyHtml + "</body></html>").toByteArray()
        )
    }
}

/** Ends the request with this status and JSON body. */
internal class Fail(val status: Int, val body: JSONObject) : RuntimeException(body.toString())

/** {success:false, error, message}: callers read one or the other. */
internal fun err(message: String): JSONObject =
    JSONObject().put("success", false).put("error", message).put("message", message)

/** The uid of the Firebase ID token sent as "Authorization: Bearer <token>"; 401 when missing or unknown. */
internal fun requireUid(r: Req): String {
    val h = r.header("Authorization").trim()
    if (!h.startsWith("Bearer ", ignoreCase = true)) throw Fail(401, err("Missing ID token"))
    return FirebaseAuth.getInstance().standInVerifyIdToken(h.substring(7).trim())
        ?: throw Fail(401, err("Invalid or expired ID token"))
}

/** 403 unless the signed-in caller is the user the request names. */
internal fun requireSame(callerUid: String, namedUid: String) {
    if (callerUid != namedUid) throw Fail(403, err("Access denied"))
}

/** The JSON body of a Bearer request and its [uidKey] uid, which must be the caller's. */
internal fun ownBody(r: Req, uidKey: String): Pair<JSONObject, String> {
    val caller = requireUid(r)
    val j = r.json()
    val uid = j.requireString(uidKey)
    requireSame(caller, uid)
    return j to uid
}

/** The body's "amount"; 400 unless positive. */
internal fun JSONObject.positiveAmount(): Double =
    optDouble("amount", 0.0).also { if (!(it > 0)) throw Fail(400, err("Amount must be positive")) }

/** The body's "currency" in upper case ([default] when absent); 400 unless INR or USD. */
internal fun JSONObject.currency(default: String): String =
    optString("currency", default).uppercase().also {
        if (it != "INR" && it != "USD") throw Fail(400, err("Currency must be INR or USD"))
    }

// -------------------------------------------------------------------- database helpers

internal fun ref(path: String): DatabaseReference = FirebaseDatabase.getInstance().getReference(path)

internal fun <T> await(task: Task<T>): T {
    if (!task.isComplete) Tasks.await(task, 20, TimeUnit.SECONDS)
    if (!task.isSuccessful) throw IllegalStateException("database call failed", task.exception)
    return task.result
}

/** The plain value at [path] (Map, List, Long, Double, String, Boolean) or null. */
internal fun dbGet(path: String): Any? {
    val s = await(ref(path).get())
    return if (s.exists()) s.value else null
}

internal fun dbSet(path: String, value: Any?) {
    await(ref(path).setValue(value))
}

/** One atomic multi-path update from the root. */
internal fun dbUpdate(pathsToValues: Map<String, Any?>) {
    await(FirebaseDatabase.getInstance().reference.updateChildren(pathsToValues))
}

internal fun pushKey(path: String): String = ref(path).push().key!!

@Suppress("UNCHECKED_CAST")
internal fun map(o: Any?): Map<String, Any?>? = when (o) {
    is Map<*, *> -> o as Map<String, Any?>
    is List<*> -> o.withIndex().filter { it.value != null }.associate { it.index.toString() to it.value }
    else -> null
}

internal fun str(o: Any?): String = o?.toString() ?: ""

internal fun num(o: Any?): Double = when (o) {
    is Number -> o.toDouble()
    is String -> o.trim().toDoubleOrNull() ?: 0.0
    else -> 0.0
}

/** A number as the database keeps it: whole values as Long, others as Double rounded to 2 places. */
internal fun money(v: Double): Any {
    val r = Math.round(v * 100) / 100.0
    return if (r == Math.rint(r) && Math.abs(r) < 1e15) r.toLong() else r
}

/** The user node users/{uid}, or 404. */
internal fun requireUser(uid: String): Map<String, Any?> =
    (if (uid.isEmpty()) null else map(dbGet("users/$uid"))) ?: throw Fail(404, err("User not found"))

/** The wallet field for a currency: INR -> earning, otherwise (USD) -> dollarBalance. */
internal fun balanceField(currency: String): String =
    if (currency.equals("INR", ignoreCase = true)) "earning" else "dollarBalance"

internal fun JSONObject.requireString(key: String): String =
    optString(key).trim().ifEmpty { throw Fail(400, err("$key is required")) }
