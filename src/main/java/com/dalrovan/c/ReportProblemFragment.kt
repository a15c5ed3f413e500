/*
 * Shows the signed-in user's name, custom ID and store name, and writes a title and description as
 * a report under problems/<uid>/<pushKey> in the realtime database. onCreateView binds the views,
 * starts loadUserInfo, and wires the button so each click opens a non-cancelable loader before
 * submitProblem runs. loadUserInfo reads users/<uid> and, when that record has a uid field,
 * Stores/<that uid>/storeName, filling the current* fields that submitProblem copies into the
 * report. The loader lives in progressDialog and is hidden when validation fails and when the
 * write succeeds or fails.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class ReportProblemFragment : Fragment() {

    private lateinit var auth: FirebaseAuth
    private lateinit var database: DatabaseReference
    /**
     * Set by showLoaderDialog; hideLoaderDialog dismisses it and nulls it, so a second hide does
     * nothing.
     */
    private var progressDialog: AlertDialog? = null

    private lateinit var nameTextView: TextView
    private lateinit var uidTextView: TextView
    private lateinit var storeNameTextView: TextView
    private lateinit var problemTitleEditText: EditText
    private lateinit var problemDescriptionEditText: EditText
    private lateinit var submitReportButton: Button

    /**
     * These four values are cached by loadUserInfo's callbacks; a report sent before those reads
     * answer carries the defaults shown here.
     */
    private var currentUsername: String = ""
    private var currentUid: String = ""
    /**
     * Replaced only when the store-name read succeeds, so a user with no store id, or a failed
     * read, still sends "Not created".
     */
    private var currentStoreName: String = "Not created"
    private var currentCustomUid: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.report_problem, container, false)

        // Both are Firebase singletons; database is the root reference, so every path below is
        // built with child().
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance().reference

        nameTextView = view.findViewById(R.id.nameTextView)
        uidTextView = view.findViewById(R.id.uidTextView)
        storeNameTextView = view.findViewById(R.id.storeNameTextView)
        problemTitleEditText = view.findViewById(R.id.problemTitleEditText)
        problemDescriptionEditText = view.findViewById(R.id.problemDescriptionEditText)
        submitReportButton = view.findViewById(R.id.submitReportButton)

        // Called after the views are bound because its callbacks write straight into the text
        // views.
        loadUserInfo()

        submitReportButton.setOnClickListener {
            // Show the loader first so a failed validation can dismiss it
            showLoaderDialog("Please wait...")
            submitProblem()
        }

        return view
    }

    /**
     * Builds a new dialog from dilog_progressbar on each call; setCancelable(false) blocks
     * back-press and outside taps, so only hideLoaderDialog closes it.
     */
    private fun showLoaderDialog(message: String = "Please wait...") {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dilog_progressbar, null)

        val messageText = view.findViewById<TextView>(R.id.progressText)
        messageText.text = message

        builder.setView(view)
        builder.setCancelable(false)
        progressDialog = builder.create()
        // Transparent window background lets only the inflated layout's own content show.
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Does nothing when no user is signed in, leaving the labels untouched and the current*
     * defaults in place.
     */
    private fun loadUserInfo() {
        val currentUser = auth.currentUser
        currentUser?.uid?.let { userId ->
            // Set before the read, so a report sent before it answers still goes under the
            // user's own key rather than problems/ itself.
            currentUid = userId
            val userRef = database.child("users").child(userId)
            userRef.get().addOnSuccessListener { snapshot ->
                currentUsername = snapshot.child("username").getValue(String::class.java) ?: "Unknown"
                currentCustomUid = snapshot.child("customUid").getValue(String::class.java) ?: "N/A"
                nameTextView.text = "Name: $currentUsername"
                uidTextView.text = "My ID: $currentCustomUid"

                // The user record's uid field serves as the store key; null or "" leads to the
                // "Not created" branch.
                val storeId = snapshot.child("uid").getValue(String::class.java)
                if (!storeId.isNullOrEmpty()) {
                    val storeRef = database.child("Stores").child(storeId)
                    // This nested read starts only after the user read succeeds, so the store
                    // label can update after the name labels.
                    storeRef.child("storeName").get()
                        .addOnSuccessListener { nameSnap ->
                            currentStoreName = nameSnap.getValue(String::class.java) ?: "Unnamed Store"
                            storeNameTextView.text = "Store Name: $currentStoreName"
                        }
                        .addOnFailureListener {
                            storeNameTextView.text = "Store: Failed to load"
                        }
                } else {
                    storeNameTextView.text = "Store: Not created"
                }
            }.addOnFailureListener {
                // context?. skips the toast when the fragment is no longer attached by the time
                // the read fails.
                context?.let { Toast.makeText(it, "Failed to load user info", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Inputs are trimmed first, so whitespace-only text counts as empty: a title of "   " becomes
     * "" and fails validation.
     */
    private fun submitProblem() {
        val title = problemTitleEditText.text.toString().trim()
        val description = problemDescriptionEditText.text.toString().trim()

        if (title.isEmpty() || description.isEmpty()) {
            hideLoaderDialog() // ❗ Stop the loader if validation fails
            Toast.makeText(requireContext(), "Please fill in all fields", Toast.LENGTH_SHORT).show()
            return
        }

        // push() only generates a unique, time-ordered key on the client without writing; the same
        // path plus this key is used for the write below.
        val reportId = database.child("problems").child(currentUid).push().key ?: return
        // These keys are what gets stored; ReportModel has no customUid or storeName field, so it
        // does not describe this record in full.
        val report = mapOf(
            "userId" to currentUid,
            "customUid" to currentCustomUid,
            "username" to currentUsername,
            "storeName" to currentStoreName,
            "title" to title,
            "description" to description,
            "timestamp" to System.currentTimeMillis()
        )

        // setValue replaces whatever is at that key with this whole map.
        database.child("problems").child(currentUid).child(reportId).setValue(report)
            .addOnSuccessListener {
                hideLoaderDialog() // ✅ Success
                context?.let { Toast.makeText(it, "Report submitted successfully", Toast.LENGTH_SHORT).show() }
                // Fields clear only on success, so after a failed write the typed text stays for
                // another try.
                problemTitleEditText.text.clear()
                problemDescriptionEditText.text.clear()
            }
            .addOnFailureListener {
                hideLoaderDialog() // ❌ Failure
                context?.let { Toast.makeText(it, "Failed to submit report", Toast.LENGTH_SHORT).show() }
            }
    }
}
