/*
 * Collects a campaign form (title, description, payout, currency, category, platforms and two
 * dates) and writes it to Firebase Realtime Database under the signed-in user's id. The Post
 * button calls validateAndPostCampaign, which checks the fields and then reads the user's offer
 * flag. When that flag is true it calls postCampaign directly; otherwise it reads the coin count,
 * asks for confirmation and writes the count minus one before posting. postCampaign pushes a
 * record under brandCampaigns, copies it under CampaignCategory once that succeeds, and then
 * resets the form. One loader-dialog field is shared by every step, and the binding is nulled in
 * onDestroyView, so several async callbacks check the binding or context before touching the UI.
 */
package com.dalrovan.c

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dalrovan.c.databinding.ActivityPoastCampaignFragmentBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PostCampaignFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; any use of the binding getter outside that
     * window hits the !! and throws.
     */
    private var _binding: ActivityPoastCampaignFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Root reference; every read and write below builds its path from here with child().
     */
    private val database = FirebaseDatabase.getInstance().reference
    /**
     * Changed only by the radio-group listener; clearForm checks radioINR, which resets it to INR
     * through that listener.
     */
    private var selectedCurrency = "INR"
    private val selectedPlatforms = mutableListOf<String>()
    /**
     * Holds at most one loader dialog, because showLoaderDialog dismisses the previous one first;
     * it is null when no loader is showing.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * The spinner shows these in this order, and postCampaign uses the selected string as a path
     * key under CampaignCategory.
     */
    private val categoryList = listOf(
        "Clothing & Apparel", "Tech & Gadgets", "Health & Fitness product", "Food & Beverages",
        "Travel & Tourism", "Education", "Beauty & Skincare", "Footwear", "Toys",
        "Home Decor & Furniture", "Jewelry & Accessories", "Books & Stationery",
        "Mobile Apps & Games", "Watches", "Pet product", "Gaming product & Consoles",
        "Eyewear", "Others"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = ActivityPoastCampaignFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        val categoryAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            categoryList
        )
        binding.spinnerCategory.adapter = categoryAdapter

        // Any id other than radioUSD, including -1 when the group is cleared, maps to INR.
        binding.radioCurrency.setOnCheckedChangeListener { _, checkedId ->
            selectedCurrency = when (checkedId) {
                R.id.radioINR -> "INR"
                R.id.radioUSD -> "USD"
                else -> "INR"
            }
        }

        setupPlatformCheckboxes()
    }

    private fun setupPlatformCheckboxes() {
        // Checking All only propagates to the six boxes; unchecking it leaves them as they are.
        binding.cbAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cbInstagram.isChecked = true
                binding.cbYouTube.isChecked = true
                binding.cbFacebook.isChecked = true
                binding.cbTwitter.isChecked = true
                binding.cbWhatsApp.isChecked = true
                binding.cbTelegram.isChecked = true
            }
        }

        // Unchecking any single platform clears All. That fires All's listener with false, which
        // does nothing, so the two listeners cannot loop.
        listOf(binding.cbInstagram, binding.cbYouTube, binding.cbFacebook,
            binding.cbTwitter, binding.cbWhatsApp, binding.cbTelegram).forEach { cb ->
            cb.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked && binding.cbAll.isChecked) {
                    binding.cbAll.isChecked = false
                }
            }
        }
    }

    private fun setupListeners() {
        // The label text also serves as the empty marker: validation compares it with the literal
        // "Select Start Date".
        binding.tvStartDate.setOnClickListener {
            showDatePicker { date ->
                binding.tvStartDate.text = date
                binding.tvStartDate.setTextColor(requireContext().getColor(android.R.color.black))
            }
        }

        binding.tvEndDate.setOnClickListener {
            showDatePicker { date ->
                binding.tvEndDate.text = date
                binding.tvEndDate.setTextColor(requireContext().getColor(android.R.color.black))
            }
        }

        // The 100 ms pulse shrinks to 0.9, grows to 1.1 and settles at 1.0. start() does not
        // block, so validation runs at once while the animation plays.
        binding.btnPostCampaign.setOnClickListener { view ->
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.1f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.1f, 1.0f)
            AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                duration = 100
                start()
            }
            validateAndPostCampaign()
        }
    }

    /**
     * Order follows the checks below. When All is checked, "All" is appended after the individual
     * names, so checking All alone yields seven entries. The list is empty only when no box is
     * checked.
     */
    private fun getSelectedPlatforms(): List<String> {
        val platforms = mutableListOf<String>()

        if (binding.cbInstagram.isChecked) platforms.add("Instagram")
        if (binding.cbYouTube.isChecked) platforms.add("YouTube")
        if (binding.cbFacebook.isChecked) platforms.add("Facebook")
        if (binding.cbTwitter.isChecked) platforms.add("Twitter")
        if (binding.cbWhatsApp.isChecked) platforms.add("WhatsApp")
        if (binding.cbTelegram.isChecked) platforms.add("Telegram")
        if (binding.cbAll.isChecked) platforms.add("All")

        return platforms
    }

    private fun validateAndPostCampaign() {
        // Values are read once here and captured by the async callbacks, so edits made while
        // requests are pending do not change what gets posted.
        val title = binding.etCampaignTitle.text.toString().trim()
        val description = binding.etDescription.text.toString().trim()
        val payout = binding.etPayout.text.toString().trim()
        val startDate = binding.tvStartDate.text.toString().trim()
        val endDate = binding.tvEndDate.text.toString().trim()
        val platforms = getSelectedPlatforms()
        val category = binding.spinnerCategory.selectedItem.toString()

        // Payout is checked only for being non-empty and is passed on as text; the dates count as
        // missing while their labels still show the placeholder text.
        if (title.isEmpty() || description.isEmpty() || payout.isEmpty() ||
            startDate == "Select Start Date" || endDate == "Select End Date") {
            Toast.makeText(requireContext(), "Please fill all required fields", Toast.LENGTH_SHORT).show()
            return
        }

        if (platforms.isEmpty()) {
            Toast.makeText(requireContext(), "Please select at least one platform", Toast.LENGTH_SHORT).show()
            return
        }

        // With no signed-in user the method returns silently, before any loader is shown.
        val userId = FirebaseAuth.getInstance().currentUser?.uid ?: return

        // Every success and failure branch below hides this loader before showing a toast, a
        // dialog or another loader.
        showLoaderDialog("Checking offer status...")

        // Checking if user is eligible for free campaign posting
        database.child("users").child(userId).child("campaigns").child("offer50")
            .get()
            .addOnSuccessListener { snapshot ->
                val offerActive = snapshot.getValue(Boolean::class.java) ?: false

                // A missing or non-Boolean offer value counts as false. When it is true, no coins
                // are read or written, and the loader is hidden before posting, so no loader shows
                // during that write.
                if (offerActive) {
                    hideLoaderDialog()
                    postCampaign(title, description, payout, category, startDate, endDate, platforms)
                } else {
                    // Offer not active, check balance
                    database.child("users").child(userId).child("coins")
                        .get()
                        .addOnSuccessListener { snap ->
                            val currentCoins = snap.getValue(Int::class.java) ?: 0
                            // A missing coin value counts as 0. For example, a read of 3 passes
                            // this test and, once confirmed, writes 2.
                            if (currentCoins >= 1) {
                                hideLoaderDialog()
                                // Returns without a dialog if the view was destroyed while the
                                // read was pending.
                                if (_binding == null) return@addOnSuccessListener
                                AlertDialog.Builder(requireContext())
                                    .setTitle("Campaign Post")
                                    .setMessage("A campaign post requires 1 coin. Do you want to proceed?")
                                    .setPositiveButton("OK") { _, _ ->
                                        showLoaderDialog("Processing payment...")
                                        // Writes the absolute value computed from the earlier read
                                        // rather than an increment. Posting starts only after this
                                        // write succeeds.
                                        database.child("users").child(userId).child("coins")
                                            .setValue(currentCoins - 1)
                                            .addOnSuccessListener {
                                                hideLoaderDialog()
                                                showLoaderDialog("Posting campaign...")
                                                postCampaign(title, description, payout, category, startDate, endDate, platforms)
                                            }
                                            .addOnFailureListener { error ->
                                                hideLoaderDialog()
                                                // If the fragment is detached, context is null and
                                                // the toast is skipped.
                                                Toast.makeText(
                                                    context ?: return@addOnFailureListener,
                                                    "Failed to deduct coins: ${error.message}",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                    }
                                    .setNegativeButton("Cancel") { _, _ ->
                                        // Nothing to do
                                    }
                                    .show()
                            } else {
                                // Reached when the stored count is 0 or below, or when no count is
                                // stored at all.
                                hideLoaderDialog()
                                Toast.makeText(
                                    context ?: return@addOnSuccessListener,
                                    "Not enough coins to post a campaign",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        .addOnFailureListener { error ->
                            hideLoaderDialog()
                            Toast.makeText(
                                context ?: return@addOnFailureListener,
                                "Failed to check coins: ${error.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                }
            }
            .addOnFailureListener { error ->
                hideLoaderDialog()
                Toast.makeText(
                    context ?: return@addOnFailureListener,
                    "Failed to check offer status: ${error.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * Dismisses any existing loader first and makes the new one non-cancelable, so back or outside
     * taps cannot close it. Exceptions, such as requireContext failing on a detached fragment, are
     * caught and printed instead of crashing.
     */
    private fun showLoaderDialog(message: String = "Please wait...") {
        try {
            hideLoaderDialog()
            val builder = AlertDialog.Builder(requireContext())
            // The root is null because the AlertDialog supplies the parent when setView is called.
            val dialogView = layoutInflater.inflate(R.layout.dilog_progressbar, null)
            dialogView.findViewById<TextView>(R.id.progressText).text = message
            builder.setView(dialogView)
            builder.setCancelable(false)
            progressDialog = builder.create()
            // The transparent window background lets only the inflated layout's own background
            // show.
            progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            progressDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Safe to call when no loader is showing. Clearing the field lets showLoaderDialog and
     * onDestroyView call this repeatedly.
     */
    private fun hideLoaderDialog() {
        try {
            progressDialog?.dismiss()
            progressDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The picker opens on today's date. The month passed to the callback is zero-based, as
     * Calendar expects.
     */
    private fun showDatePicker(onDateSelected: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val cal = Calendar.getInstance()
                // Only the date fields are set, and the format shows only the date, so the time of
                // day kept from getInstance has no effect.
                cal.set(year, month, day)
                // Locale.ENGLISH fixes the English month abbreviation whatever the device
                // language, giving a two-digit day, a three-letter month and a four-digit year.
                val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                onDateSelected(sdf.format(cal.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun postCampaign(
        title: String, description: String, payout: String, category: String,
        startDate: String, endDate: String, platforms: List<String>
    ) {
        val brandId = FirebaseAuth.getInstance().currentUser?.uid ?: return

        // Repeats the field check from validateAndPostCampaign and hides the loader before
        // reporting a failure.
        if (title.isEmpty() || description.isEmpty() || payout.isEmpty() ||
            startDate == "Select Start Date" || endDate == "Select End Date") {
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Please fill all required fields", Toast.LENGTH_SHORT).show()
            return
        }

        // push() creates a new child with a generated key; that key becomes campaignId and is also
        // stored inside the record.
        val campaignRef = database.child("brandCampaigns").child(brandId).push()
        val campaignId = campaignRef.key ?: return

        // Fields are passed by position. ServerValue.TIMESTAMP makes the server record its own
        // write time in milliseconds.
        val campaign = PostCampaign(
            campaignId,
            title,
            description,
            payout,
            selectedCurrency,
            category,
            platforms,
            startDate,
            endDate,
            brandId,
            ServerValue.TIMESTAMP
        )

        // The category copy is written only after this write succeeds. If the copy fails, the
        // record under brandCampaigns stays in place.
        campaignRef.setValue(campaign)
            .addOnSuccessListener {
                // The same object is stored at CampaignCategory/brandId/category/campaignId, so
                // the category string becomes a path key.
                database.child("CampaignCategory")
                    .child(brandId)
                    .child(category)
                    .child(campaignId)
                    .setValue(campaign)
                    .addOnSuccessListener {
                        hideLoaderDialog()
                        // Checks the binding after hiding the loader so that the toast and
                        // clearForm do not touch a destroyed view.
                        if (_binding == null) return@addOnSuccessListener
                        Toast.makeText(requireContext(), "Campaign posted successfully!", Toast.LENGTH_SHORT).show()
                        clearForm()
                    }
                    .addOnFailureListener { e ->
                        hideLoaderDialog()
                        Toast.makeText(context ?: return@addOnFailureListener, "Failed to post to category: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
            }
            .addOnFailureListener { e ->
                hideLoaderDialog()
                Toast.makeText(context ?: return@addOnFailureListener, "Failed to post campaign: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Restores the placeholder texts and grey colour that validation treats as empty.
     */
    private fun clearForm() {
        binding.etCampaignTitle.text?.clear()
        binding.etDescription.text?.clear()
        binding.etPayout.text?.clear()
        binding.tvStartDate.text = "Select Start Date"
        binding.tvStartDate.setTextColor(requireContext().getColor(android.R.color.darker_gray))
        binding.tvEndDate.text = "Select End Date"
        binding.tvEndDate.setTextColor(requireContext().getColor(android.R.color.darker_gray))

        // All is cleared first, so the individual boxes' listeners see it unchecked and take no
        // further action.
        binding.cbAll.isChecked = false
        binding.cbInstagram.isChecked = false
        binding.cbYouTube.isChecked = false
        binding.cbFacebook.isChecked = false
        binding.cbTwitter.isChecked = false
        binding.cbWhatsApp.isChecked = false
        binding.cbTelegram.isChecked = false

        binding.radioINR.isChecked = true
    }

    /**
     * The loader is dismissed before the binding is dropped so its window does not outlive the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideLoaderDialog()
        _binding = null
    }
}
