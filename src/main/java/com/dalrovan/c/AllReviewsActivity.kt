/*
 * Shows every review stored under one store and keeps the list live while the screen exists.
 * onCreate connects the RecyclerView to an adapter that wraps reviewList, reads the store id from
 * the intent and starts a realtime listener. Each database change rebuilds reviewList in place and
 * refreshes the adapter. onDestroy detaches that listener and asks the adapter to release its own
 * listeners.
 */
package com.dalrovan.c

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class AllReviewsActivity : AppCompatActivity() {

    private lateinit var reviewsRecyclerView: RecyclerView
    private lateinit var reviewAdapter: ReviewAdapter
    /**
     * The adapter holds this list by reference, so it is changed in place rather than replaced.
     */
    private val reviewList = mutableListOf<UserReview>()
    private var reviewListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_review)

        reviewsRecyclerView = findViewById(R.id.reviewsRecyclerView)
        reviewAdapter = ReviewAdapter(reviewList)
        reviewsRecyclerView.layoutManager = LinearLayoutManager(this)
        reviewsRecyclerView.adapter = reviewAdapter

        // Without a storeId the activity closes before any listener is attached, so reviewListener
        // stays null and onDestroy skips the removal.
        val storeId = intent.getStringExtra("storeId") ?: run {
            Toast.makeText(this, "No store ID found", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        loadStoreReviews(storeId)
    }

    private fun loadStoreReviews(storeId: String) {
        val reviewsRef = FirebaseDatabase.getInstance().getReference("storeReviews").child(storeId)

        reviewListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Each callback delivers the whole storeReviews/<storeId> subtree, so the list is
                // cleared first to avoid showing the same reviews twice.
                reviewList.clear()
                for (reviewSnapshot in snapshot.children) {
                    val review = reviewSnapshot.getValue(UserReview::class.java)
                    // Children that cannot be read as a UserReview come back null and are skipped.
                    review?.let { reviewList.add(it) }
                }
                reviewAdapter.notifyDataSetChanged()
                if (reviewList.isEmpty()) {
                    Toast.makeText(this@AllReviewsActivity, "No reviews available", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(
                    this@AllReviewsActivity,
                    "Failed to load reviews: ${error.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        reviewsRef.addValueEventListener(reviewListener!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        reviewListener?.let {
            // The listener is removed from the path rebuilt from the same intent extra that was
            // used when it was added.
            FirebaseDatabase.getInstance()
                .getReference("storeReviews")
                .child(intent.getStringExtra("storeId") ?: "") // ✅ storeId নিশ্চিত করো
                .removeEventListener(it)
        }
        reviewAdapter.cleanupListeners()
    }
}
