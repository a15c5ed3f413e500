/*
 * Runs sign-up as a chain of callbacks started by the button. The form is checked field by field,
 * and a typed referral code is resolved to the referrer's uid. Auth then creates the account,
 * uniqueCode draws a free customUid and then a free referralCode, and saveUser writes the profile.
 * After a successful write, a referred sign-up also raises the referrer's teamSize, and
 * MainActivity replaces this screen. The loader dialog opened before the first request is kept in
 * progressDialog and closed on each path that ends the attempt, whether it fails or succeeds.
 */
package com.dalrovan.c

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import java.util.Locale

/**
 * Creates the account and writes what the rest of the app reads for a user:
 * users/<uid> (username, email, customUid, country, coins and balances) and signup/<uid> (email,
 * status, referralCode, referredBy). A valid referral code also adds the new uid under the
 * referrer's signup/<referrer>/referrals and counts it in teamSize.
 */
class SignUpActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    /**
     * Root reference; every path below (users, signup and their children) is built from it with
     * child() or multi-path keys.
     */
    private val database = FirebaseDatabase.getInstance().reference
    /**
     * Holds the dialog made by showLoaderDialog so hideLoaderDialog can dismiss it; null while
     * none is showing.
     */
    private var progressDialog: AlertDialog? = null

    /** Country names as the other screens compare them ("India"), sorted, from the JDK's ISO list. */
    private val countries = Locale.getISOCountries()
        .map { Locale("", it).getDisplayCountry(Locale.ENGLISH) }
        .sorted()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        auth = FirebaseAuth.getInstance()

        val emailInput = findViewById<EditText>(R.id.email)
        val usernameInput = findViewById<EditText>(R.id.username)
        val countrySpinner = findViewById<Spinner>(R.id.spinnerCountry)
        val accountTypeGroup = findViewById<RadioGroup>(R.id.accountTypeGroup)
        val passwordInput = findViewById<EditText>(R.id.password)
        val confirmInput = findViewById<EditText>(R.id.ConfirmPassword)
        val referralInput = findViewById<EditText>(R.id.referralCodeInput)
        val signUpButton = findViewById<Button>(R.id.signUpButton)

        // The spinner is backed by the same countries list, so an index found in that list is also
        // the spinner position used below.
        countrySpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, countries)
        // Preselects the device's country when the list has it.
        val deviceCountry = Locale("", Locale.getDefault().country).getDisplayCountry(Locale.ENGLISH)
        // indexOf gives -1 when the device's country name is not in the list; takeIf drops that,
        // and the spinner stays on its first entry.
        countries.indexOf(deviceCountry).takeIf { it >= 0 }?.let { countrySpinner.setSelection(it) }

        setupToggle(findViewById(R.id.togglePassword), passwordInput)
        setupToggle(findViewById(R.id.toggleConfirmPassword), confirmInput)

        signUpButton.setOnClickListener {
            val email = emailInput.text.toString().trim()
            val username = usernameInput.text.toString().trim()
            // Trimmed as LoginActivity trims it, so the same text signs in later.
            val password = passwordInput.text.toString().trim()
            val confirm = confirmInput.text.toString().trim()
            // Upper-cased with Locale.ROOT so a typed "ab3xyz" matches stored codes, which
            // randomReferralCode builds only from upper-case letters and digits, without
            // locale-specific case rules.
            val referralCode = referralInput.text.toString().trim().uppercase(Locale.ROOT)
            // An unchecked group reports -1 and falls to the empty status, which the last check
            // below rejects.
            val status = when (accountTypeGroup.checkedRadioButtonId) {
                R.id.radioInfluencerWorker -> "influencer/worker"
                R.id.radioClient -> "client"
                else -> ""
            }

            // Checks run in order, and the first failure marks its field and stops, so one tap
            // shows at most one error.
            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInput.error = "Enter valid email"
                return@setOnClickListener
            }
            if (username.isEmpty()) {
                usernameInput.error = "Enter username"
                return@setOnClickListener
            }
            // Six characters is also the shortest password Firebase Auth accepts, so shorter ones
            // are caught here before any request.
            if (password.length < 6) {
                passwordInput.error = "Password must be at least 6 characters"
                return@setOnClickListener
            }
            if (password != confirm) {
                confirmInput.error = "Passwords do not match"
                return@setOnClickListener
            }
            if (status.isEmpty()) {
                showToast("Choose an account type")
                return@setOnClickListener
            }

            showLoaderDialog("Creating account...")
            // selectedItem is null only when the spinner has no items; the country is then saved
            // as an empty string.
            val country = countrySpinner.selectedItem?.toString() ?: ""
            if (referralCode.isEmpty()) {
                createAccount(email, password, username, country, status, "")
            } else {
                // The referrer is looked up before the account exists, so a wrong code creates
                // nothing.
                database.child("signup").orderByChild("referralCode").equalTo(referralCode)
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            // Only the first match is used; if two signup records held the same
                            // code, the query's first child would be taken as the referrer.
                            val referrerUid = snapshot.children.firstOrNull()?.key
                            if (referrerUid == null) {
                                hideLoaderDialog()
                                referralInput.error = "Invalid referral code"
                            } else {
                                createAccount(email, password, username, country, status, referrerUid)
                            }
                        }

                        // A failed lookup ends the attempt before createAccount, so no Auth
                        // account is made.
                        override fun onCancelled(error: DatabaseError) {
                            hideLoaderDialog()
                            showToast("Failed to check referral code")
                        }
                    })
            }
        }
    }

    private fun setupToggle(toggle: ImageView, input: EditText) {
        // Each call has its own captured flag, so the two password fields toggle independently.
        var visible = false
        toggle.setOnClickListener {
            visible = !visible
            toggle.setImageResource(if (visible) R.drawable._110850_eye_icon else R.drawable._978961_closed_eye_hide_sleep_icon)
            input.transformationMethod = if (visible) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            // Puts the cursor back at the end of the text after the transformation is swapped.
            input.setSelection(input.text.length)
        }
    }

    private fun createAccount(email: String, password: String, username: String, country: String,
                              status: String, referrerUid: String) {
        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener { task ->
            val uid = if (task.isSuccessful) task.result?.user?.uid else null
            if (uid == null) {
                hideLoaderDialog()
                showToast(task.exception?.message ?: "Sign up failed")
                return@addOnCompleteListener
            }
            // Both ids are drawn until one is free: customUid is the 8-digit "My ID" other users
            // type to send coins or scan, referralCode is what new users enter here.
            uniqueCode("users", "customUid", { (10000000..99999999).random().toString() }) { customUid ->
                uniqueCode("signup", "referralCode", { randomReferralCode() }) { code ->
                    saveUser(uid, email, username, country, status, referrerUid, customUid, code)
                }
            }
        }
    }

    /** Calls [onFree] with a value of [next] that no child of [node] holds under [key]. */
    private fun uniqueCode(node: String, key: String, next: () -> String, onFree: (String) -> Unit) {
        // Each call draws a fresh candidate; a taken value recurses with a new draw, so onFree
        // runs once, with the first value the query did not find.
        val candidate = next()
        database.child(node).orderByChild(key).equalTo(candidate)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.exists()) uniqueCode(node, key, next, onFree) else onFree(candidate)
                }

                override fun onCancelled(error: DatabaseError) {
                    // A failed query still hands over the candidate, so sign-up goes on without
                    // the uniqueness check rather than stalling.
                    onFree(candidate)
                }
            })
    }

    private fun randomReferralCode(): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..6).map { chars.random() }.joinToString("")
    }

    private fun saveUser(uid: String, email: String, username: String, country: String, status: String,
                         referrerUid: String, customUid: String, referralCode: String) {
        // One multi-path write from the root, so the user, the signup record and the referrer's
        // list appear together or not at all.
        val updates = hashMapOf<String, Any>(
            "users/$uid/userId" to uid,
            "users/$uid/username" to username,
            "users/$uid/email" to email,
            "users/$uid/customUid" to customUid,
            "users/$uid/country" to country,
            "users/$uid/coins" to 0,
            "users/$uid/earning" to 0,
            "users/$uid/dollarBalance" to 0,
            "users/$uid/completedCampaigns" to 0,
            "users/$uid/createdAt" to ServerValue.TIMESTAMP,
            "signup/$uid/email" to email,
            "signup/$uid/status" to status,
            "signup/$uid/referralCode" to referralCode,
            "signup/$uid/referredBy" to referrerUid,
            "signup/$uid/createdAt" to ServerValue.TIMESTAMP
        )
        // Only a referred sign-up writes into another user's node, as a key under that user's
        // referrals.
        if (referrerUid.isNotEmpty()) {
            updates["signup/$referrerUid/referrals/$uid"] = true
        }
        database.updateChildren(updates).addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                hideLoaderDialog()
                showToast("Failed to save profile: ${task.exception?.message}")
                return@addOnCompleteListener
            }
            // teamSize is raised only after the write above succeeded, in its own transaction
            // outside the multi-path update; the activity does not wait for it to finish.
            if (referrerUid.isNotEmpty()) countTeamMember(referrerUid)
            hideLoaderDialog()
            showToast("Account created")
            // Clears the task, so Back does not return to the login or sign-up screen.
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }
    }

    /** signup/<referrer>/teamSize, which the badge check reads, goes up by one. */
    private fun countTeamMember(referrerUid: String) {
        database.child("signup").child(referrerUid).child("teamSize").runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // A missing teamSize reads as null and counts as 0, so the first referral stores
                // 1. Firebase may run doTransaction again with fresh data if another client
                // changed the value meanwhile.
                val size = currentData.getValue(Int::class.java) ?: 0
                currentData.value = size + 1
                return Transaction.success(currentData)
            }

            // The transaction's outcome is not used.
            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {}
        })
    }

    private fun showLoaderDialog(message: String) {
        // Inflated without a parent because AlertDialog takes the view through setView.
        val view = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        view.findViewById<TextView>(R.id.progressText).text = message
        // Not cancelable, so Back cannot close the loader while requests are running.
        progressDialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        // A transparent window background leaves only the inflated layout visible.
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun showToast(message: String) {
        // Every message here uses the long duration, including Auth error texts.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
