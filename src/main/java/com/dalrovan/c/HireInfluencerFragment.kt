/*
 * Shows offers stored under the Firebase "offers" node as a live list and deletes offers whose
 * validity period has passed. onCreateView finds the views, hands the shared influencerList to the
 * adapter and calls loadInfluencers, which attaches a ValueEventListener to the node. Each
 * callback rebuilds the list from the two-level userId/offerId layout, removes expired offers from
 * the database, reverses the order and pushes the list to the adapter. The progress bar,
 * empty-state text and RecyclerView are switched by showContent and showEmptyState, and
 * onDestroyView detaches the listener that loadInfluencers stored.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class HireInfluencerFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: HireInfluencerAdapter
    private lateinit var databaseRef: DatabaseReference
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyStateText: TextView
    /**
     * The same list instance is given to the adapter at creation and later passed to updateList,
     * and onDataChange clears and refills it on every callback.
     */
    private val influencerList = ArrayList<HireInfluencer>()
    /**
     * Kept so onDestroyView can detach it, since addValueEventListener returns the listener it was
     * given.
     */
    private var valueListener: ValueEventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.hire_influencer, container, false)

        // Initialize views
        recyclerView = view.findViewById(R.id.HirerecyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        emptyStateText = view.findViewById(R.id.emptyStateText)

        adapter = HireInfluencerAdapter(requireContext(), influencerList)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Must be set before loadInfluencers, which attaches to this reference and builds delete
        // paths from it.
        databaseRef = FirebaseDatabase.getInstance().getReference("offers")

        // Load data from Firebase
        loadInfluencers()

        return view
    }

    private fun loadInfluencers() {
        progressBar.visibility = View.VISIBLE
        emptyStateText.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        // The listener fires once with the current data and again after every change under
        // "offers", so each run rebuilds the whole list.
        valueListener = databaseRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Clearing first stops offers from being added twice across repeated callbacks.
                influencerList.clear()
                var hasValidData = false

                if (!snapshot.exists()) {
                    showEmptyState()
                    return
                }

                // Loop through each userId
                for (userSnapshot in snapshot.children) {
                    // Offers sit two levels down as offers/{userId}/{offerId}, so each child of a
                    // user node is one offer.
                    for (offerSnapshot in userSnapshot.children) {
                        val influencer = offerSnapshot.getValue(HireInfluencer::class.java)
                        if (influencer != null) {
                            // Both keys come from the snapshot path rather than the stored value,
                            // and deleteOffer needs them to build the delete path.
                            influencer.offerId = offerSnapshot.key ?: ""
                            influencer.userId = userSnapshot.key ?: ""

                            // Check expiry
                            val expiryMs = influencer.timestamp +
                                    (influencer.validityDays * 24L * 60L * 60L * 1000L)
                            if (expiryMs < System.currentTimeMillis()) {
                                // An expired offer is left out of the list; a successful removal
                                // fires onDataChange again, which rebuilds the list without it.
                                deleteOffer(userSnapshot.key ?: "", influencer)
                            } else {
                                influencerList.add(influencer)
                                hasValidData = true
                            }
                        }
                    }
                }

                // Update UI based on whether we have valid data
                if (hasValidData) {
                    // Reverses the order in which children were read, so the last offer read is
                    // shown first.
                    influencerList.reverse()
                    adapter.updateList(influencerList)
                    showContent()
                } else {
                    showEmptyState()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                progressBar.visibility = View.GONE
                showEmptyState()
                // context is null once the fragment is detached, in which case the toast is
                // skipped.
                context?.let {
                    Toast.makeText(it, "Failed to load data", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onDestroyView() {
        // Detaching before super stops later snapshots from updating views of a destroyed view
        // hierarchy.
        valueListener?.let { databaseRef.removeEventListener(it) }
        valueListener = null
        super.onDestroyView()
    }

    private fun showEmptyState() {
        progressBar.visibility = View.GONE
        emptyStateText.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun showContent() {
        progressBar.visibility = View.GONE
        emptyStateText.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun deleteOffer(userId: String, influencer: HireInfluencer) {
        // Deletes offers/{userId}/{offerId}; with an empty userId the path points one level
        // higher.
        databaseRef.child(userId).child(influencer.offerId)
            .removeValue()
            .addOnSuccessListener {
                // Deleted successfully; next load will exclude it
            }
            .addOnFailureListener { error ->
                context?.let {
                    // The toast is shown only while the fragment still has a context.
                    Toast.makeText(it, "Failed to delete expired offer: ${error.message}", Toast.LENGTH_SHORT).show()
                }
            }
    }
}
