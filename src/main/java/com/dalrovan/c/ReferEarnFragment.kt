/*
 * Shows the signed-in user's referral code and referral count, read once from signup/<uid>, and
 * lets the user copy the code or share it in a text message. onCreateView binds both text views
 * before loadReferralData starts the read, because the read's callback writes into those views.
 * The copy and share handlers both take whatever code the text view shows when tapped, so they
 * depend on the read having finished.
 */
package com.dalrovan.c

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class ReferEarnFragment : Fragment() {

    /**
     * Both are assigned in onCreateView before the read starts. The database callback and the
     * click handlers rely on that order.
     */
    private lateinit var referralCodeText: TextView
    private lateinit var rewardText: TextView

    /**
     * Evaluated when the fragment object is constructed, so a sign-in after that is not picked up.
     * With no user it is an empty string.
     */
    private val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: ""
    private val databaseRef = FirebaseDatabase.getInstance().getReference("signup")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.refer_and_earn, container, false)

        referralCodeText = view.findViewById(R.id.referralCodeText)
        rewardText = view.findViewById(R.id.rewardText)
        val copyButton = view.findViewById<ImageView>(R.id.copyButton)
        val shareButton = view.findViewById<Button>(R.id.shareButton)

        // Called after the views are found, since onDataChange writes straight into
        // referralCodeText and rewardText.
        loadReferralData()

        // Copy referral code
        copyButton.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the displayed text, which is the loaded code, N/A when the code is missing,
            // or the layout's initial text if the read has not returned yet.
            val clip = ClipData.newPlainText("Referral Code", referralCodeText.text.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Referral code copied!", Toast.LENGTH_SHORT).show()
        }

        // Share referral
        shareButton.setOnClickListener {
            // The code also comes from the text view, so it follows the same rule as the copy
            // handler.
            val message = "Join Brightgig now and earn via campaigns,Promotion,Coin trade & freelancing!\nUse my referral code: ${referralCodeText.text}\nDownload now: https://brightgig.example"
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
            }
            // The chooser lets the user pick a target app on every share instead of using a saved
            // default.
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        }

        return view
    }

    private fun loadReferralData() {
        // A single read, so later changes to the code or referrals are not shown until the view is
        // created again.
        databaseRef.child(currentUserId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val code = snapshot.child("referralCode").getValue(String::class.java) ?: "N/A"
                // Counts the direct children of referrals, for example three child keys give Your
                // Referrals: 3. A missing node counts as 0.
                val referralCount = snapshot.child("referrals").childrenCount.toInt()

                referralCodeText.text = code
                rewardText.text = "Your Referrals: $referralCount"
            }

            override fun onCancelled(error: DatabaseError) {
                // context is null once the fragment is detached, and then no toast is shown.
                context?.let { Toast.makeText(it, "Failed to load data", Toast.LENGTH_SHORT).show() }
            }
        })
    }
}
