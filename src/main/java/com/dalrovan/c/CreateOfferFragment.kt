/*
 * Takes an offer from a form, checks it, charges one coin unless the user has the offer50 campaign
 * flag, then writes the offer to Firebase Realtime Database. onCreateView binds the views and
 * onViewCreated wires the listeners. Pressing the post button runs validation, then
 * checkCoinsAndProceed, whose callback calls postOffer. A loader dialog, held in the single
 * progressDialog field, is shown before each async step and hidden in every outcome.
 * selectedCurrency is set by the radio group and read when building the hints and the stored
 * Offer.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import android.view.View

class CreateOfferFragment : Fragment() {

    private lateinit var mDatabase: DatabaseReference
    private lateinit var auth: FirebaseAuth

    private lateinit var etOfferTitle: EditText
    private lateinit var etDescription: EditText
    private lateinit var tvListAmount: EditText
    private lateinit var tvOfferAmount: EditText
    private lateinit var etOfferValidity: EditText

    private lateinit var radioCurrency: RadioGroup
    private lateinit var radioINR: RadioButton
    private lateinit var radioUSD: RadioButton

    private lateinit var btnPostOffer: Button

    /**
     * Starts as INR to match the radio default, and clearFields resets it to INR; it is copied
     * into each posted Offer.
     */
    private var selectedCurrency: String = "INR"
    /**
     * Null whenever no loader is showing, because hideLoaderDialog clears it after dismissing.
     */
    private var progressDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout must contain every ID looked up below, or findViewById throws on the lateinit
        // assignment.
        val view = inflater.inflate(R.layout.poast_offer, container, false)

        etOfferTitle = view.findViewById(R.id.etOfferTitle)
        etDescription = view.findViewById(R.id.etDescription)
        tvListAmount = view.findViewById(R.id.tvListAmount)
        tvOfferAmount = view.findViewById(R.id.tvOfferAmount)
        etOfferValidity = view.findViewById(R.id.etOfferValidity)

        radioCurrency = view.findViewById(R.id.radioCurrency)
        radioINR = view.findViewById(R.id.radioINR)
        radioUSD = view.findViewById(R.id.radioUSD)

        btnPostOffer = view.findViewById(R.id.btnPostOffer)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both are set here, so neither the listeners nor the helpers may run before
        // onViewCreated.
        mDatabase = FirebaseDatabase.getInstance().reference
        auth = FirebaseAuth.getInstance()

        // Any checked ID other than the USD button falls back to INR.
        radioCurrency.setOnCheckedChangeListener { _, checkedId ->
            selectedCurrency = when (checkedId) {
                R.id.radioINR -> "INR"
                R.id.radioUSD -> "USD"
                else -> "INR"
            }
            updatePriceHints()
        }

        btnPostOffer.setOnClickListener {
            val title = etOfferTitle.text.toString().trim()
            val description = etDescription.text.toString().trim()
            val listAmt = tvListAmount.text.toString().trim()
            val offerAmt = tvOfferAmount.text.toString().trim()
            val validity = etOfferValidity.text.toString().trim()

            // Fields are trimmed first, so input made only of whitespace counts as empty.
            if (title.isEmpty() || description.isEmpty() || listAmt.isEmpty() || offerAmt.isEmpty() || validity.isEmpty()) {
                Toast.makeText(requireContext(), "Please fill all fields", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Parsed only for checking: "12.5" passes and "abc" gives null, but the trimmed
            // strings, not these doubles, are what gets stored.
            val listValue = listAmt.toDoubleOrNull()
            val offerValue = offerAmt.toDoubleOrNull()
            if (listValue == null || offerValue == null) {
                Toast.makeText(requireContext(), "Please enter valid amounts", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // postOffer calls validity.toInt() without a fallback and depends on this check. "7"
            // passes, while "7.5" or "" fails here.
            if (validity.toIntOrNull() == null) {
                Toast.makeText(requireContext(), "Please enter a valid number of days", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Equal prices are rejected too: list 100 and offer 100 show the toast.
            if (listValue <= offerValue) {
                Toast.makeText(requireContext(), "Offer price must be less than list price", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Each path through checkCoinsAndProceed hides this loader, including failures and a
            // missing user.
            showLoaderDialog("Checking offer status...")
            checkCoinsAndProceed {
                postOffer(title, description, listAmt, offerAmt, validity)
            }
        }
    }

    private fun updatePriceHints() {
        val symbol = if (selectedCurrency == "USD") "$" else "₹"
        (tvListAmount.parent?.parent as? TextInputLayout)?.apply {
            hint = "List Price ($symbol)"
        }
        (tvOfferAmount.parent?.parent as? TextInputLayout)?.apply {
            hint = "Offer Price ($symbol)"
        }
    }

    private fun checkCoinsAndProceed(onEnoughCoins: () -> Unit) {
        val uid = auth.currentUser?.uid
        // With no signed-in user the loader is hidden and nothing is shown or posted.
        if (uid == null) {
            hideLoaderDialog()
            return
        }

        // Users flagged in the "offer50" campaign post without paying; everyone else pays one coin.
        val offerRef = mDatabase.child("users").child(uid).child("campaigns").child("offer50")
        offerRef.get().addOnSuccessListener { offerSnap ->
            if (offerSnap.getValue(Boolean::class.java) == true) {
                hideLoaderDialog()
                onEnoughCoins()
            } else {
                val coinsRef = mDatabase.child("users").child(uid).child("coins")
                coinsRef.get().addOnSuccessListener { coinSnap ->
                    val coins = coinSnap.getValue(Int::class.java) ?: 0
                    if (coins < 1) {
                        hideLoaderDialog()
                        Toast.makeText(requireContext(), "Not enough coins", Toast.LENGTH_SHORT).show()
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Confirm")
                            .setMessage("Posting will cost 1 coin. Proceed?")
                            .setPositiveButton("OK") { _, _ ->
                                hideLoaderDialog()
                                // Writes the balance read earlier minus one, so with 3 coins read
                                // it stores 2. The write is not awaited before posting starts.
                                coinsRef.setValue(coins - 1)
                                onEnoughCoins()
                            }
                            .setNegativeButton("Cancel") { _, _ ->
                                hideLoaderDialog()
                            }
                            .show()
                    }
                }.addOnFailureListener {
                    hideLoaderDialog()
                    Toast.makeText(requireContext(), "Failed to check coins", Toast.LENGTH_SHORT).show()
                }
            }
        }.addOnFailureListener {
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Failed to check offer status", Toast.LENGTH_SHORT).show()
        }
    }

    private fun postOffer(title: String, description: String, listAmt: String, offerAmt: String, validity: String) {
        showLoaderDialog("Posting offer...")

        // The uid is read again because this runs after async callbacks. Without a user, the
        // loader is closed and nothing is written.
        val currentUser = auth.currentUser?.uid ?: run { hideLoaderDialog(); return }
        // push().key only generates a unique child key on the client. The actual write happens
        // below under offers/uid/key.
        val offerId = mDatabase.child("offers").child(currentUser).push().key ?: run { hideLoaderDialog(); return }

        // Amounts keep the user's exact text, and only validity is converted to Int.
        val offer = Offer(
            title = title,
            description = description,
            listAmount = listAmt,
            offerAmount = offerAmt,
            currency = selectedCurrency,
            userId = currentUser,
            validityDays = validity.toInt(),
            timestamp = System.currentTimeMillis()
        )

        mDatabase.child("offers").child(currentUser).child(offerId)
            .setValue(offer)
            .addOnSuccessListener {
                hideLoaderDialog()
                Toast.makeText(requireContext(), "Offer posted successfully!", Toast.LENGTH_SHORT).show()
                // The form is reset only on success, so after a failure the user can resend the
                // same input.
                clearFields()
            }
            .addOnFailureListener {
                hideLoaderDialog()
                Toast.makeText(requireContext(), "Error: ${it.message}", Toast.LENGTH_SHORT).show()
            }
    }

    private fun showLoaderDialog(message: String = "Please wait...") {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        // The root is null because the AlertDialog supplies the parent when setView attaches this
        // view.
        val progressView = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        val progressText: TextView = progressView.findViewById(R.id.progressText)
        progressText.text = message
        dialogBuilder.setView(progressView)
        // Back and outside touches can't close it, so only hideLoaderDialog removes it.
        dialogBuilder.setCancelable(false)
        progressDialog = dialogBuilder.create()
        // A transparent window background leaves only the custom progress layout visible.
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun clearFields() {
        etOfferTitle.text?.clear()
        etDescription.text?.clear()
        tvListAmount.text?.clear()
        tvOfferAmount.text?.clear()
        etOfferValidity.text?.clear()
        // Checking the INR button can fire the group listener. The next two lines set the currency
        // and hints directly in any case.
        radioINR.isChecked = true
        selectedCurrency = "INR"
        updatePriceHints()
    }

    /**
     * Every property has a default, which gives Kotlin a no-argument constructor. Firebase needs
     * one to read stored objects back into this class.
     */
    data class Offer(
        val title: String = "",
        val description: String = "",
        val listAmount: String = "",
        val offerAmount: String = "",
        val currency: String = "INR",
        val userId: String = "",
        val validityDays: Int = 0,
        val timestamp: Long = 0
    )
}
