/*
 * Tests sign-up, login, the login lockout, password reset and the links between these screens
 * under Robolectric. Users are made through the sign-up screen itself rather than written into the
 * database. Shell gathers the shared steps: a blocking database read, text entry, a sign-up driver
 * that waits for any visible outcome, and newUser, which requires sign-up to finish and then reads
 * the signed-in uid. A finished sign-up leaves its user signed in, so tests that need a signed-out
 * start call signOut afterwards. BackendServer.stop cuts the backend off to reach the
 * network-error path.
 */
package com.dalrovan.c

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Helpers for the sign-up/shell tests: users made through the sign-up screen. */
internal object Shell {
    /**
     * The application context from Robolectric, looked up again on each access.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Starts a one-time read and idles until the task completes. task.result throws if the read
     * failed, and value is null for a path with no data.
     */
    fun value(path: String): Any? {
        val task = FirebaseDatabase.getInstance().getReference(path).get()
        AppTestSupport.idleUntil { task.isComplete }
        return task.result.value
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Fills and submits the sign-up screen; returns the activity (finished when the account was made). */
    fun signUp(email: String, password: String = "secret12", confirm: String = password, username: String = "Ann",
               client: Boolean = false, referral: String = ""): SignUpActivity {
        // A fresh sign-up screen is built for each call, so no field state carries over from an
        // earlier call.
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        type(activity, R.id.email, email)
        type(activity, R.id.username, username)
        type(activity, R.id.password, password)
        type(activity, R.id.ConfirmPassword, confirm)
        type(activity, R.id.referralCodeInput, referral)
        // Only the client role is set explicitly; otherwise the form keeps whichever role it has
        // checked.
        if (client) activity.findViewById<RadioButton>(R.id.radioClient).isChecked = true
        // The toast count is taken before the click, so only a toast raised by this submission
        // ends the wait.
        val toasts = ShadowToast.shownToastCount()
        activity.findViewById<Button>(R.id.signUpButton).performClick()
        // The wait ends on whichever shows first: the screen finishing, a new toast, or an error
        // on the confirm-password or referral field. The first argument bounds the wait if none of
        // them appears.
        AppTestSupport.idleUntil(5_000) { activity.isFinishing || ShadowToast.shownToastCount() > toasts ||
            activity.findViewById<EditText>(R.id.ConfirmPassword).error != null ||
            activity.findViewById<EditText>(R.id.referralCodeInput).error != null }
        return activity
    }

    /** A signed-in user made through the sign-up screen; returns the uid. */
    fun newUser(email: String = "ann@example.com", client: Boolean = false): String {
        val activity = signUp(email, client = client)
        // check throws IllegalStateException with this message, so a failed sign-up stops the
        // calling test at its setup instead of failing later.
        check(activity.isFinishing) { "sign-up did not finish" }
        return FirebaseAuth.getInstance().currentUser!!.uid
    }
}

@RunWith(RobolectricTestRunner::class)
class ShellAccountTest {
    @Before
    fun setUp() {
        AppTestSupport.startApp()
    }

    @Test
    fun signUpWritesTheUserTheSignupRecordAndTheReferral() {
        // The referrer's code is read from its signup record and entered in lower case; the new
        // account must still be linked to it.
        val referrer = Shell.newUser("ref@example.com")
        val code = Shell.value("signup/$referrer/referralCode") as String
        FirebaseAuth.getInstance().signOut()

        val activity = Shell.signUp("new@example.com", username = "Neo", client = true, referral = code.lowercase())
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        @Suppress("UNCHECKED_CAST") val user = Shell.value("users/$uid") as Map<String, Any?>
        assertEquals("Neo", user["username"])
        // customUid must be exactly eight digits.
        assertTrue((user["customUid"] as String).matches(Regex("\\d{8}")))
        assertEquals(0L, user["coins"])
        assertTrue((user["country"] as String).isNotEmpty())
        assertEquals("client", Shell.value("signup/$uid/status"))
        // The referral is written on both sides: referredBy on the new record, and on the
        // referrer's record a true flag for the new uid and a teamSize of 1.
        assertEquals(referrer, Shell.value("signup/$uid/referredBy"))
        assertEquals(true, Shell.value("signup/$referrer/referrals/$uid"))
        assertEquals(1L, Shell.value("signup/$referrer/teamSize"))
    }

    @Test
    fun signUpRefusesPasswordsThatDiffer() {
        // A mismatched confirmation shows a field error, and no account is made for the email.
        val activity = Shell.signUp("ann@example.com", password = "secret12", confirm = "secret13")
        assertEquals("Passwords do not match", activity.findViewById<EditText>(R.id.ConfirmPassword).error?.toString())
        assertFalse(activity.isFinishing)
        assertNull(FirebaseAuth.getInstance().standInUidForEmail("ann@example.com"))
    }

    @Test
    fun signUpRefusesAnUnknownReferralCode() {
        // An unknown code is refused on the referral field, and again no account is made.
        val activity = Shell.signUp("ann@example.com", referral = "NOPE42")
        assertEquals("Invalid referral code", activity.findViewById<EditText>(R.id.referralCodeInput).error?.toString())
        assertNull(FirebaseAuth.getInstance().standInUidForEmail("ann@example.com"))
    }

    @Test
    fun signUpRefusesAnEmailAlreadyInUse() {
        Shell.newUser("ann@example.com")
        FirebaseAuth.getInstance().signOut()
        // The same email a second time must raise a toast naming it in use and leave nobody signed
        // in.
        val activity = Shell.signUp("ann@example.com", username = "Other")
        assertFalse(activity.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already in use"))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /**
     * Fills both fields and clicks once, without idling; each caller waits as it needs, because
     * the outcome arrives asynchronously.
     */
    private fun login(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Shell.type(activity, R.id.emailInput, email)
        Shell.type(activity, R.id.passwordInput, password)
        activity.findViewById<Button>(R.id.loginButton).performClick()
        return activity
    }

    @Test
    fun signInThroughFirebaseAndTheBackendOpensMain() {
        val uid = Shell.newUser("ann@example.com")
        FirebaseAuth.getInstance().signOut()
        // Login must pass through both Firebase and the backend. The test waits for the screen to
        // finish, then checks for the same uid and a start of MainActivity.
        val activity = login("ann@example.com", "secret12")
        AppTestSupport.idleUntil { activity.isFinishing }
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast())
        assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * The first two wrong passwords leave the button enabled; the third disables it and changes
     * its label.
     */
    @Test
    fun wrongPasswordsAreCountedAndTheThirdLocksTheButton() {
        Shell.newUser("ann@example.com")
        FirebaseAuth.getInstance().signOut()
        val activity = login("ann@example.com", "wrong-1")
        AppTestSupport.idle()
        val button = activity.findViewById<Button>(R.id.loginButton)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(button.isEnabled)
        button.performClick(); AppTestSupport.idle()
        assertTrue(button.isEnabled)
        button.performClick(); AppTestSupport.idle()
        assertFalse(button.isEnabled)
        assertTrue(button.text.startsWith("Wait "))
        // Even the right password is not tried while blocked.
        Shell.type(activity, R.id.passwordInput, "secret12")
        button.performClick(); AppTestSupport.idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Too many attempts"))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aSignedInUserSkipsLoginOnTheNextStart() {
        Shell.newUser("ann@example.com")
        // newUser leaves its user signed in, so a fresh login screen finishes at once and forwards
        // to MainActivity.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anUnreachableBackendLeavesNobodySignedIn() {
        Shell.newUser("ann@example.com")
        FirebaseAuth.getInstance().signOut()
        // With the backend stopped, Firebase sign-in alone must not leave a current user; the
        // screen stays open and shows a network-error toast.
        BackendServer.stop()
        val activity = login("ann@example.com", "secret12")
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Network error") == true }
        assertFalse(activity.isFinishing)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun passwordResetIsRequestedFromTheLoginScreen() {
        Shell.newUser("ann@example.com")
        FirebaseAuth.getInstance().signOut()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.forgotpassword).performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, intent.component?.className)
        // The reset screen is built from the intent the login link started. An empty email is
        // refused before any request is sent.
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().get()
        forgot.findViewById<Button>(R.id.resetPasswordButton).performClick()
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast())
        Shell.type(forgot, R.id.emailInput, "ann@example.com")
        forgot.findViewById<Button>(R.id.resetPasswordButton).performClick()
        AppTestSupport.idle()
        assertEquals("Reset link sent to your email!", ShadowToast.getTextOfLatestToast())
        assertTrue(forgot.isFinishing)
        // Only the existence of the next started activity is checked, not which one it is.
        assertNotNull(shadowOf(forgot).nextStartedActivity)
    }

    @Test
    fun signUpLinkOpensTheSignUpScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.signupLink).performClick()
        val intent: Intent = shadowOf(login).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, intent.component?.className)
    }
}
