/*
 * Binds a list of HireInfluencer offers to cards in a RecyclerView, showing formatted prices,
 * validity and a relative posting time. It then fills in the owner's name and avatar
 * asynchronously from the Firebase "users" node. Because rows are recycled, each holder's
 * itemView.tag stores the item it currently shows, and the profile callbacks drop results that
 * arrive after the row has been rebound. The store link and the chat button both read
 * offers/<userId>/<offerId> before navigating. The chat path chains further reads of the sender's
 * and receiver's user records to fill the chat arguments.
 */
package com.dalrovan.c

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * influencerList is a var so updateList can swap in a whole new list; positions passed to
 * onBindViewHolder index straight into it.
 */
class HireInfluencerAdapter(
    private val context: Context,
    private var influencerList: List<HireInfluencer>
) : RecyclerView.Adapter<HireInfluencerAdapter.ViewHolder>() {

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only reassigns
     * values.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgProfile: ImageView = view.findViewById(R.id.imgProfile)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvDescription: TextView = view.findViewById(R.id.tvDescription)
        val tvOfferAmount: TextView = view.findViewById(R.id.tvOfferAmount)
        val tvListAmount: TextView = view.findViewById(R.id.tvListAmount)
        val postedTimeTextView: TextView = view.findViewById(R.id.postedTimeTextView)
        val btnChatNow: Button = view.findViewById(R.id.btnChatNow)
        val viewStore: TextView = view.findViewById(R.id.viewStore)
        val valid: TextView = view.findViewById(R.id.valid)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_hire_influencer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val influencer = influencerList[position]

        holder.tvName.text = influencer.username
        holder.tvTitle.text = influencer.title
        holder.tvDescription.text = influencer.description

        holder.tvDescription.setTypeface(null, Typeface.ITALIC)
        holder.tvDescription.textSize = 12f

        // Offer and list amounts share the item's single currency code, so both get the same
        // symbol or prefix.
        val offerAmt = formatAmountWithCurrency(influencer.offerAmount, influencer.currency)
        val listAmt = formatAmountWithCurrency(influencer.listAmount, influencer.currency)

        holder.tvOfferAmount.text = offerAmt
        holder.tvListAmount.text = listAmt
        // The strike-through flag is OR-ed into the existing flags, so the list amount is always
        // shown as a crossed-out original price while other paint flags are kept.
        holder.tvListAmount.paintFlags = holder.tvListAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        holder.valid.text = "Validity: ${influencer.validityDays} days"
        holder.postedTimeTextView.text = getTimeAgo(influencer.timestamp)

        // Cancels any Glide load still targeting this recycled ImageView and resets it to the
        // default avatar, so an earlier row's image cannot land here.
        Glide.with(context).clear(holder.imgProfile)
        holder.imgProfile.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
        // The tag holds the bound item so the async callbacks below can tell whether this holder
        // still shows it.
        holder.itemView.tag = influencer

        // Rows with a null userId skip the lookup and keep the list's username and the default
        // avatar.
        influencer.userId?.let { userId ->
            FirebaseDatabase.getInstance().getReference("users").child(userId)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // Compared by identity: if the holder was rebound to another item before
                        // the read finished, the result is discarded.
                        if (holder.itemView.tag !== influencer) return
                        val username = getSafeString(snapshot.child("username"))
                        val profileImageUrl = getSafeString(snapshot.child("profileImage"))

                        // The database username is only a fallback; a non-empty name from the list
                        // item wins.
                        if (influencer.username.isEmpty()) {
                            holder.tvName.text = username
                        }

                        // Only values beginning with "http" are handed to Glide, which crops them
                        // to a circle; any other value leaves the default avatar.
                        if (profileImageUrl.isNotEmpty() && profileImageUrl.startsWith("http")) {
                            Glide.with(context)
                                .load(profileImageUrl)
                                .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                                .error(R.drawable._400506_account_avatar_contact_people_profile_icon)
                                .circleCrop()
                                .into(holder.imgProfile)
                        } else {
                            holder.imgProfile.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        if (holder.itemView.tag !== influencer) return
                        if (influencer.username.isEmpty()) {
                            // A failed read only writes "Unknown" when the list item has no name
                            // of its own.
                            holder.tvName.text = "Unknown"
                        }
                    }
                })
        }
        holder.viewStore.setOnClickListener {
            val offerId = influencer.offerId
            val userId = influencer.userId

            // Both IDs are needed to build the offers/<userId>/<offerId> path; if either is null
            // or empty, a toast is shown and nothing is read.
            if (offerId.isNullOrEmpty() || userId.isNullOrEmpty()) {
                Toast.makeText(context, "Offer or User ID missing", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Fetch offer data to get userId
            val offerRef = FirebaseDatabase.getInstance()
                .getReference("offers")
                .child(userId)
                .child(offerId)

            offerRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // The owner uid is taken from the offer record's own userId field, not from
                    // the item. A missing field yields "" and stops navigation.
                    val uid = getSafeString(snapshot.child("userId"))

                    if (uid.isEmpty()) {
                        Toast.makeText(context, "User ID not found for this offer", Toast.LENGTH_SHORT).show()
                        return
                    }

                    val bundle = Bundle().apply {
                        putString("userUid", uid)
                    }

                    // The story preview receives the owner uid under the key "userUid".
                    holder.itemView.findNavController().navigate(
                        R.id.action_hireInfluencerFragment_to_storyPreviewFragment,
                        bundle
                    )
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(context, "Failed to load offer details", Toast.LENGTH_SHORT).show()
                }
            })
        }



        holder.btnChatNow.setOnClickListener {
            // If no user is signed in, the tap does nothing and shows no message.
            val currentUser = FirebaseAuth.getInstance().currentUser ?: return@setOnClickListener
            val senderId = currentUser.uid

            val offerId = influencer.offerId
            val userId = influencer.userId

            if (offerId.isNullOrEmpty() || userId.isNullOrEmpty()) {
                Toast.makeText(context, "Missing Offer or User ID", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val offerRef = FirebaseDatabase.getInstance().getReference("offers")
                .child(userId).child(offerId)

            offerRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val receiverId = getSafeString(snapshot.child("userId"))
                    val receiverName = getSafeString(snapshot.child("username"))
                    val receiverImage = getSafeString(snapshot.child("profileImage"))

                    // getSafeString turns a missing campaignId into "", so the chat still opens
                    // with an empty campaign.
                    val campaignId = getSafeString(snapshot.child("campaignId"))

                    if (receiverId.isEmpty()) {
                        Toast.makeText(context, "Receiver ID not found", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // The sender's name and image come from the signed-in user's own record. The
                    // receiver lookup runs only after this read succeeds.
                    val senderRef = FirebaseDatabase.getInstance().getReference("users").child(senderId)

                    senderRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(senderSnap: DataSnapshot) {
                            val senderName = getSafeString(senderSnap.child("username"))
                            val senderImage = getSafeString(senderSnap.child("profileImage"))

                            // The offer form writes no name or image, so they come from the owner's users record.
                            FirebaseDatabase.getInstance().getReference("users").child(receiverId).get().addOnSuccessListener { receiverSnap ->
                                val action = HireInfluencerFragmentDirections.actionHireInfluencerFragmentToChatFragment(
                                    receiverId = receiverId,
                                    receiverName = receiverName.ifEmpty { getSafeString(receiverSnap.child("username")) },
                                    receiverImageUrl = receiverImage.ifEmpty { getSafeString(receiverSnap.child("profileImage")) },
                                    senderName = senderName,
                                    senderImageUrl = senderImage,
                                    campaignId = campaignId
                                )

                                // Navigation happens only after all three reads succeed: offer,
                                // sender and receiver. A failure at any step shows its own toast.
                                holder.itemView.findNavController().navigate(action)
                                Log.d("NAVIGATE", "Navigating with campaignId = $campaignId")
                            }.addOnFailureListener {
                                Toast.makeText(context, "Failed to load receiver info", Toast.LENGTH_SHORT).show()
                            }

                        }

                        override fun onCancelled(error: DatabaseError) {
                            Toast.makeText(context, "Failed to load sender info", Toast.LENGTH_SHORT).show()
                        }
                    })
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(context, "Failed to load offer", Toast.LENGTH_SHORT).show()
                }
            })
        }

    }


    override fun getItemCount(): Int = influencerList.size

    /**
     * notifyDataSetChanged redraws every visible row, which rebinds them and restarts their
     * profile lookups.
     */
    fun updateList(newList: List<HireInfluencer>) {
        influencerList = newList
        notifyDataSetChanged()
    }

    /**
     * Integer division truncates each unit. For example, 5,400,000 ms ago gives 5400 s, 90 min and
     * 1 h, so it prints "1 hour ago". A timestamp in the future gives a negative diff and falls
     * into "Just now".
     */
    private fun getTimeAgo(time: Long): String {
        val diff = System.currentTimeMillis() - time
        val seconds = diff / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val weeks = days / 7
        val months = days / 30

        return when {
            seconds < 60 -> "Just now"
            minutes < 60 -> "$minutes minute${if (minutes > 1) "s" else ""} ago"
            hours < 24 -> "$hours hour${if (hours > 1) "s" else ""} ago"
            days < 7 -> "$days day${if (days > 1) "s" else ""} ago"
            // months is days/30, so 7–29 days land here. For example, 20 days gives weeks = 2 and
            // prints "2 weeks ago".
            months < 1 -> "$weeks week${if (weeks > 1) "s" else ""} ago"
            else -> "$months month${if (months > 1) "s" else ""} ago"
        }
    }

    /**
     * Only matching ignores case; unknown codes are printed as given. For example, ("250", "USD")
     * gives "$250", while ("250", "eur") gives "eur 250".
     */
    private fun formatAmountWithCurrency(amount: String, currency: String): String {
        return when (currency.uppercase()) {
            "USD" -> "$$amount"
            "INR" -> "\u20B9$amount"
            else -> "$currency $amount"
        }
    }

    /**
     * Flattens any snapshot value to a String and never returns null: a String is returned as is,
     * and null becomes "". Other scalars use toString, so a Long 5 becomes "5".
     */
    private fun getSafeString(snapshot: DataSnapshot): String {
        return try {
            when (val value = snapshot.value) {
                is String -> value
                is Map<*, *> -> {
                    val map = value as Map<String, Any?>
                    // For a nested map, the first present key in the order url, imageUrl,
                    // profileImage, downloadUrl wins. A present key holding null yields the text
                    // "null". With none of them, the whole map's toString is returned.
                    when {
                        map.containsKey("url") -> map["url"].toString()
                        map.containsKey("imageUrl") -> map["imageUrl"].toString()
                        map.containsKey("profileImage") -> map["profileImage"].toString()
                        map.containsKey("downloadUrl") -> map["downloadUrl"].toString()
                        else -> value.toString()
                    }
                }
                else -> value?.toString() ?: ""
            }
        } catch (e: Exception) {
            // Any conversion exception is logged and turned into "", so callers treat it like a
            // missing field.
            Log.e("getSafeString", "Error converting value to string: ${e.message}")
            ""
        }
    }
}
