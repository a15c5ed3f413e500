package com.dalrovan.c

import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Gets "users/<uid>" once the images are uploaded and saves the new store under "Stores/<uid>".
 * Creating a store costs [STORE_PRICE_COINS] coins (see the FAQ): with fewer coins nothing is saved
 * and the uploaded images are deleted again. The owner's name and photo come from the user node,
 * and the store's uid and storeId are the owner's uid, as the store preview, chat and search read
 * them; users/<uid>/uid is set to the store's key, as the report screen reads it. The store and the
 * coin charge are written in one update.
 */
class StoreSaveListener(
    private val bannerImages: List<StoreImage>,
    private val userId: String,
    private val storeName: String,
    private val description: String,
    private val price: String,
    private val dollarPrice: String,
    private val location: String,
    private val priceType: String,
    private val dollarPriceType: String,
    private val logoImage: StoreImage,
    private val videoSamples: List<String>,
    private val workingHours: String,
    private val isActive: Boolean,
    private val fragment: CreateStoreFragment,
    private val usersRef: DatabaseReference
) : ValueEventListener {

    companion object {
        const val STORE_PRICE_COINS = 30L
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        val coins = snapshot.child("coins").getValue(Long::class.java) ?: 0L
        if (coins < STORE_PRICE_COINS) {
            fragment.cleanUpFailedUploads(bannerImages, logoImage)
            if (!fragment.isAdded) return
            fragment.hideLoaderDialog()
            Toast.makeText(
                fragment.requireContext(),
                "Creating a store costs $STORE_PRICE_COINS coins. You have $coins.",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val store = Store(
            uid = userId,
            storeId = userId,
            storeName = storeName,
            description = description,
            price = price,
            dollarPrice = dollarPrice,
            likes = 0,
            location = location,
            priceType = priceType,
            dollarPriceType = dollarPriceType,
            bannerUrls = bannerImages.withIndex().associate { (i, image) -> "banner${i + 1}" to image },
            logoUrl = logoImage,
            videoSamples = videoSamples.toList(),
            workingHours = workingHours,
            active = isActive,
            ownerName = snapshot.child("username").getValue(String::class.java) ?: "",
            ownerProfile = snapshot.child("profileImage").getValue(String::class.java) ?: ""
        )

        val updates = hashMapOf<String, Any>(
            "Stores/$userId" to store,
            "users/${usersRef.key}/coins" to coins - STORE_PRICE_COINS,
            // The report screen finds the user's store through users/<uid>/uid.
            "users/${usersRef.key}/uid" to userId
        )
        FirebaseDatabase.getInstance().reference.updateChildren(updates)
            .addOnSuccessListener {
                if (!fragment.isAdded) return@addOnSuccessListener
                fragment.isUpdateMode = true
                fragment.bannerUriList.clear()
                fragment.logoUri = null
                fragment.hideLoaderDialog()
                DraftStorageHelper.clearDraft(fragment.requireContext())
                Toast.makeText(fragment.requireContext(), "Store created successfully!", Toast.LENGTH_SHORT).show()
            }
            .addOnFailureListener { e ->
                fragment.cleanUpFailedUploads(bannerImages, logoImage)
                if (!fragment.isAdded) return@addOnFailureListener
                fragment.hideLoaderDialog()
                Toast.makeText(fragment.requireContext(), "Failed to save store: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    override fun onCancelled(error: DatabaseError) {
        fragment.cleanUpFailedUploads(bannerImages, logoImage)
        if (!fragment.isAdded) return
        fragment.hideLoaderDialog()
        Toast.makeText(fragment.requireContext(), "Failed to load your profile: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}
