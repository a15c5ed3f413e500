package com.dalrovan.c

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/** Starts the app's outside world as the start command does: the backend stand-in, an empty database, no accounts. */
object AppTestSupport {
    fun startApp() {
        // One free loopback port per test JVM, handed to the backend and Remote Config stand-ins as their setting.
        if (System.getProperty("backend_url") == null) {
            val port = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
            System.setProperty("backend_url", "http://127.0.0.1:$port")
            System.setProperty("AI_url", "http://127.0.0.1:$port/")
        }
        BackendServer.start()
        // DalrovanApp fetched before the setting above existed; fetch again, as a restarted app would.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Nobody signed in, no accounts, an empty database, and no listeners left by earlier tests' screens.
        FirebaseAuth.getInstance().standInReset()
        FirebaseDatabase.getInstance().standInReset()
        // The device is online: its active network offers internet, as LoginActivity and others check.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalrovan.c.androidx-startup")
        idle()
    }

    /** Runs the main looper until [done] holds, letting the backend's and OkHttp's threads answer. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun set(path: String, value: Any?) {
        val t = FirebaseDatabase.getInstance().getReference(path).setValue(value)
        idleUntil { t.isComplete }
    }

    fun db(path: String): Any? {
        val t = FirebaseDatabase.getInstance().getReference(path).get()
        idleUntil { t.isComplete }
        return t.result.value
    }

    /** Signs [uid] in with a custom token from the Auth stand-in, as LoginActivity does after the backend's answer. */
    fun signIn(uid: String) {
        val t = FirebaseAuth.getInstance().signInWithCustomToken(FirebaseAuth.getInstance().standInCreateCustomToken(uid))
        idleUntil { t.isComplete }
    }

    /** The screen as text: each visible view's id, class and text, indented by depth. */
    fun describe(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }

    fun describe(activity: Activity) = describe(activity.window.decorView)
}
