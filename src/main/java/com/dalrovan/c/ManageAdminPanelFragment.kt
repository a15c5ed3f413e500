/*
 * Manages admin roles stored in Firebase Realtime Database. Typing an 8-character custom UID looks
 * the user up under "users" by their customUid field and keeps the matching record key in
 * fetchedUid. That key is then used to read "admins/<key>", and the result decides which of the
 * four role buttons are shown. Each button writes or removes that admin node, then re-reads the
 * user's status and rebuilds the admin list. The list reads all of "admins" and starts one user
 * read per entry, and adminListGeneration makes sure only rows from the latest rebuild get added.
 */
package com.dalrovan.c

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class ManageAdminPanelFragment : Fragment() {

    private lateinit var customUidEditText: EditText
    private lateinit var addAdminBtn: Button
    private lateinit var removeAdminBtn: Button
    private lateinit var makeMasterAdminBtn: Button
    private lateinit var removeMasterAdminBtn: Button
    lateinit var adminListContainer: LinearLayout
    private lateinit var statusTextView: TextView
    private lateinit var loadedUserNameText: TextView
    private lateinit var adminsTitle: TextView

    private lateinit var database: DatabaseReference
    /**
     * Holds the database key of the loaded user, not the 8-character custom UID. It is null
     * whenever no user matches the current text, and every button click checks it before doing
     * anything.
     */
    private var fetchedUid: String? = null
    private var fetchedUserData: UserData? = null
    /**
     * Counts list rebuilds so that user reads started by an older rebuild can tell they are stale
     * and drop their rows.
     */
    private var adminListGeneration = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.manage_admin_by_ceo, container, false)

        customUidEditText = view.findViewById(R.id.adminUidEditText)
        addAdminBtn = view.findViewById(R.id.addAdminBtn)
        removeAdminBtn = view.findViewById(R.id.removeAdminBtn)
        makeMasterAdminBtn = view.findViewById(R.id.makeMasterAdminBtn)
        removeMasterAdminBtn = view.findViewById(R.id.removeMasterAdminBtn)
        statusTextView = view.findViewById(R.id.statusTextView)
        loadedUserNameText = view.findViewById(R.id.loadedUserNameText)
        adminListContainer = view.findViewById(R.id.adminListContainer)
        adminsTitle = view.findViewById(R.id.adminsTitle)

        database = FirebaseDatabase.getInstance().reference

        customUidEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val customUid = s.toString().trim()
                // A lookup runs only when the trimmed text is exactly 8 characters. Any other
                // length, including empty, clears the loaded user at once, so a pending lookup for
                // older text cannot be acted on.
                if (customUid.length == 8) {
                    fetchUserByCustomUid(customUid)
                } else {
                    loadedUserNameText.text = "Username: --"
                    fetchedUid = null
                    fetchedUserData = null
                    updateButtonVisibility()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Each button acts on fetchedUid as it is when clicked. When it is null, the click only
        // shows an error status and writes nothing.
        addAdminBtn.setOnClickListener {
            if (fetchedUid != null) {
                makeAdmin(fetchedUid!!)
            } else {
                showStatus("Please enter a valid Custom UID", true)
            }
        }

        removeAdminBtn.setOnClickListener {
            if (fetchedUid != null) {
                removeAdmin(fetchedUid!!)
            } else {
                showStatus("Please enter a valid Custom UID", true)
            }
        }

        makeMasterAdminBtn.setOnClickListener {
            if (fetchedUid != null) {
                makeMasterAdmin(fetchedUid!!)
            } else {
                showStatus("Please enter a valid Custom UID", true)
            }
        }

        removeMasterAdminBtn.setOnClickListener {
            if (fetchedUid != null) {
                removeMasterAdmin(fetchedUid!!)
            } else {
                showStatus("Please enter a valid Custom UID", true)
            }
        }

        // Fills the admin list once when the view is created. After that it is rebuilt only after
        // a successful write.
        fetchAndDisplayAdmins()

        return view
    }

    /**
     * Queries users whose customUid child equals the typed value. This is a single read, so later
     * edits to that user are not seen until the text changes again.
     */
    private fun fetchUserByCustomUid(customUid: String) {
        database.child("users")
            .orderByChild("customUid")
            .equalTo(customUid)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Drops the response if the field no longer holds the UID this query was for.
                    // Without this, a slow reply for old text could overwrite the user loaded for
                    // newer text.
                    if (customUidEditText.text.toString().trim() != customUid) return
                    if (snapshot.exists()) {
                        // If several users share the same customUid, only the first child returned
                        // by the query is used.
                        val userSnap = snapshot.children.first()
                        val username = userSnap.child("username").getValue(String::class.java) ?: "Unknown"
                        val userCustomUid = userSnap.child("customUid").getValue(String::class.java) ?: "--------"
                        val profileImage = userSnap.child("profileImage").getValue(String::class.java) ?: ""

                        fetchedUid = userSnap.key
                        fetchedUserData = UserData(username, userCustomUid, profileImage)

                        loadedUserNameText.text = "Username: $username"
                        // Button visibility is decided by checkAdminStatus only after fetchedUid
                        // has been set, so the buttons reflect the user that was just loaded.
                        checkAdminStatus(fetchedUid!!)
                    } else {
                        fetchedUid = null
                        fetchedUserData = null
                        loadedUserNameText.text = "Username: Not Found"
                        updateButtonVisibility()
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    fetchedUid = null
                    fetchedUserData = null
                    loadedUserNameText.text = "Error loading user"
                    updateButtonVisibility()
                }
            })
    }

    /**
     * Reads the single admin node for the key and shows only the buttons that fit its role. A
     * plain boolean node and a map node are both accepted.
     */
    private fun checkAdminStatus(uid: String) {
        database.child("admins").child(uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    // Get canManageAdmins from either map or boolean value
                    val canManageAdmins = when {
                        // A node stored as a bare boolean counts as canManageAdmins only.
                        // canMasterAdmins can only come from a map, so a bare true is treated as a
                        // regular admin.
                        snapshot.value is Boolean -> snapshot.value as Boolean
                        snapshot.value is Map<*, *> -> (snapshot.value as Map<*, *>)["canManageAdmins"] as? Boolean ?: false
                        else -> false
                    }

                    // Get canMasterAdmins
                    val canMasterAdmins = when {
                        snapshot.value is Map<*, *> -> (snapshot.value as Map<*, *>)["canMasterAdmins"] as? Boolean ?: false
                        else -> false
                    }

                    when {
                        // Master status is checked first. A map with canMasterAdmins true and
                        // canManageAdmins false still shows only the remove-master button.
                        canMasterAdmins -> {
                            addAdminBtn.visibility = View.GONE
                            removeAdminBtn.visibility = View.GONE
                            makeMasterAdminBtn.visibility = View.GONE
                            removeMasterAdminBtn.visibility = View.VISIBLE
                        }
                        canManageAdmins -> {
                            addAdminBtn.visibility = View.GONE
                            removeAdminBtn.visibility = View.VISIBLE
                            makeMasterAdminBtn.visibility = View.VISIBLE
                            removeMasterAdminBtn.visibility = View.GONE
                        }
                        else -> {
                            addAdminBtn.visibility = View.VISIBLE
                            removeAdminBtn.visibility = View.GONE
                            makeMasterAdminBtn.visibility = View.GONE
                            removeMasterAdminBtn.visibility = View.GONE
                        }
                    }
                } else {
                    // With no admin node, only the add button is shown.
                    addAdminBtn.visibility = View.VISIBLE
                    removeAdminBtn.visibility = View.GONE
                    makeMasterAdminBtn.visibility = View.GONE
                    removeMasterAdminBtn.visibility = View.GONE
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // On failure, updateButtonVisibility changes the buttons only if fetchedUid is
                // null at that point. Otherwise the buttons keep whatever visibility they had
                // before.
                updateButtonVisibility()
            }
        })
    }

    /**
     * Shows all four buttons when no user is loaded. The click handlers then reject any press with
     * a status message. When a user is loaded, this method does nothing.
     */
    private fun updateButtonVisibility() {
        if (fetchedUid == null) {
            addAdminBtn.visibility = View.VISIBLE
            removeAdminBtn.visibility = View.VISIBLE
            makeMasterAdminBtn.visibility = View.VISIBLE
            removeMasterAdminBtn.visibility = View.VISIBLE
        }
    }

    private fun makeAdmin(uid: String) {
        val adminData = mapOf(
            "canManageAdmins" to true,
            "canMasterAdmins" to false
        )
        // setValue replaces the whole node, so any other children under this admin key are
        // dropped. The node ends up holding exactly these two flags.
        database.child("admins").child(uid).setValue(adminData)
            .addOnSuccessListener {
                showStatus("✓ Admin added successfully (UID: $uid)", false)
                // After the write succeeds, the buttons are refreshed for the same key and the
                // list is rebuilt. For example, adding a new admin switches the buttons from add
                // to remove plus make-master.
                checkAdminStatus(uid)
                fetchAndDisplayAdmins()
            }
            .addOnFailureListener { exception ->
                showStatus("✗ Failed to add admin: ${exception.message}", true)
            }
    }

    private fun removeAdmin(uid: String) {
        // Deleting the node makes checkAdminStatus see no record, which leaves only the add button
        // visible.
        database.child("admins").child(uid).removeValue()
            .addOnSuccessListener {
                showStatus("✓ Admin removed (UID: $uid)", false)
                checkAdminStatus(uid)
                fetchAndDisplayAdmins()
            }
            .addOnFailureListener { exception ->
                showStatus("✗ Failed to remove admin: ${exception.message}", true)
            }
    }

    private fun makeMasterAdmin(uid: String) {
        val masterAdminData = mapOf(
            "canManageAdmins" to true,
            "canMasterAdmins" to true
        )
        database.child("admins").child(uid).setValue(masterAdminData)
            .addOnSuccessListener {
                showStatus("✓ Master Admin added successfully (UID: $uid)", false)
                checkAdminStatus(uid)
                fetchAndDisplayAdmins()
            }
            .addOnFailureListener { exception ->
                showStatus("✗ Failed to make Master Admin: ${exception.message}", true)
            }
    }

    private fun removeMasterAdmin(uid: String) {
        val adminData = mapOf(
            "canManageAdmins" to true,
            "canMasterAdmins" to false
        )
        // This writes the same map as makeAdmin, which replaces the node. The user keeps
        // canManageAdmins true and goes back to showing the remove and make-master buttons.
        database.child("admins").child(uid).setValue(adminData)
            .addOnSuccessListener {
                showStatus("✓ Master Admin downgraded to regular admin (UID: $uid)", false)
                checkAdminStatus(uid)
                fetchAndDisplayAdmins()
            }
            .addOnFailureListener { exception ->
                showStatus("✗ Failed to remove Master Admin: ${exception.message}", true)
            }
    }

    private fun fetchAndDisplayAdmins() {
        database.child("admins").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Clearing the list and bumping the generation both happen inside the callback.
                // Suppose two rebuilds run back to back: the second callback clears the rows and
                // sets the generation to 2. Any user reads started under generation 1 that return
                // afterwards are then dropped, so no rows are duplicated.
                adminListContainer.removeAllViews()
                val generation = ++adminListGeneration

                if (snapshot.exists()) {
                    adminsTitle.visibility = View.VISIBLE

                    for (child in snapshot.children) {
                        // Children without a key are skipped. The role is parsed with the same
                        // boolean-or-map rules as checkAdminStatus.
                        val adminUid = child.key ?: continue

                        // Get canManageAdmins
                        val canManageAdmins = when {
                            child.value is Boolean -> child.value as Boolean
                            child.value is Map<*, *> -> (child.value as Map<*, *>)["canManageAdmins"] as? Boolean ?: false
                            else -> false
                        }

                        // Get canMasterAdmins
                        val canMasterAdmins = when {
                            child.value is Map<*, *> -> (child.value as Map<*, *>)["canMasterAdmins"] as? Boolean ?: false
                            else -> false
                        }

                        // Only entries with canManageAdmins true get a row. A map with
                        // canManageAdmins false or missing is left out even if canMasterAdmins is
                        // true. Each row is added when its own user read returns, so the row order
                        // follows reply order, not key order.
                        if (canManageAdmins) {
                            database.child("users").child(adminUid).addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onDataChange(userSnap: DataSnapshot) {
                                    // Stale generations are ignored. The isAdded check also stops
                                    // requireContext and layoutInflater from being used after the
                                    // fragment has been detached.
                                    if (generation != adminListGeneration || !isAdded) return
                                    val username = userSnap.child("username").getValue(String::class.java) ?: "Unknown"
                                    // Missing user fields fall back to placeholders. A key with no
                                    // user record still produces a row showing "Unknown".
                                    val customUid = userSnap.child("customUid").getValue(String::class.java) ?: "--------"
                                    val imageUrl = userSnap.child("profileImage").getValue(String::class.java) ?: ""

                                    val itemView = layoutInflater.inflate(
                                        R.layout.item_making_admin,
                                        adminListContainer,
                                        false
                                    )

                                    val image = itemView.findViewById<ImageView>(R.id.adminImage)
                                    val name = itemView.findViewById<TextView>(R.id.adminUsername)
                                    val customUidText = itemView.findViewById<TextView>(R.id.adminCustomUid)
                                    val role = itemView.findViewById<TextView>(R.id.adminRole)
                                    val badge = itemView.findViewById<TextView>(R.id.roleBadge)

                                    name.text = username
                                    customUidText.text = "Custom ID: $customUid"

                                    // Set role and badge
                                    if (canMasterAdmins) {
                                        role.text = "Master Admin"
                                        badge.text = "MASTER"
                                        badge.setBackgroundResource(R.drawable.master_admin_badge)
                                    } else {
                                        role.text = "Admin"
                                        badge.text = "ADMIN"
                                        badge.setBackgroundResource(R.drawable.admin_badge)
                                    }
                                    badge.visibility = View.VISIBLE

                                    // imageUrl may be an empty string when the user has no
                                    // profileImage. It is passed to Glide as is.
                                    Glide.with(requireContext())
                                        .load(imageUrl)
                                        .circleCrop()
                                        .into(image)

                                    adminListContainer.addView(itemView)
                                }

                                override fun onCancelled(error: DatabaseError) {}
                            })
                        }
                    }
                } else {
                    adminsTitle.visibility = View.GONE
                }
            }

            // On a failed read, the list keeps whatever rows it already had.
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /**
     * Returns early when the fragment is detached, because requireContext would throw. Write
     * callbacks can arrive after the user has left the screen. isError only picks a red or green
     * text color.
     */
    private fun showStatus(message: String, isError: Boolean = false) {
        if (!isAdded) return
        statusTextView.text = message
        val color = if (isError) {
            ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark)
        } else {
            ContextCompat.getColor(requireContext(), android.R.color.holo_green_dark)
        }
        statusTextView.setTextColor(color)
    }

    /**
     * Stores a loaded user's display fields. The defaults match the fallbacks used when the user
     * snapshot is read.
     */
    data class UserData(
        val username: String = "Unknown",
        val customUid: String = "--------",
        val profileImage: String = ""
    )
}
