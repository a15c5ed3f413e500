package com.dalrovan.c

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.dalrovan.c.databinding.FragmentProfileBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * The profile tab: shows the signed-in user's users/<uid> data with the signup status, saves the
 * editable fields (username, bio, skills), and leads to the screens of the profile menu, the
 * social platform details, the store, the scanner, the AI chat, advertising and (for admins) the
 * admin screens.
 */
class ProfileFragment : Fragment() {

    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    private val database = FirebaseDatabase.getInstance().reference
    private val uid: String get() = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    private var customUid = ""
    private var isAdmin = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClicks()
        loadProfile()
        loadAdminAccess()
    }

    private fun setupClicks() {
        binding.svbutton.setOnClickListener { saveProfile() }
        binding.menuIcon.setOnClickListener { showMenu() }
        binding.profileImage.setOnClickListener {
            BottomSheetProfileFragment().show(requireActivity().supportFragmentManager, "ProfileBottomSheet")
        }
        binding.copyUidIcon.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("My ID", customUid))
            toast("ID copied")
        }

        // SocialMediaDetailsFragment closes itself without a platform, and keeps its data under
        // users/<uid>/socialMedia/<platform>.
        mapOf(
            binding.instagramCheckButton to "instagram",
            binding.youtubeCheckButton to "youtube",
            binding.twitterCheckButton to "twitter",
            binding.whatsapp to "whatsapp",
            binding.facebookCheckButton to "facebook",
            binding.TelegramCheckButton to "telegram"
        ).forEach { (card, platform) ->
            card.setOnClickListener {
                findNavController().navigate(R.id.action_profileFragment_to_socialMediaDetailsFragment, bundleOf("platform" to platform))
            }
        }

        binding.createStoreBox.setOnClickListener { go(ProfileFragmentDirections.actionProfileFragmentToCreateStoreFragment()) }
        binding.btnScanQR.setOnClickListener { go(ProfileFragmentDirections.actionProfileFragmentToRoboticScannerFragment()) }
        binding.qrIconSmall.setOnClickListener { go(ProfileFragmentDirections.actionProfileFragmentToRoboticScannerFragment()) }
        binding.chatAi.setOnClickListener { go(ProfileFragmentDirections.actionProfileFragmentToAiChatFragment()) }
        binding.advertisement.setOnClickListener { go(ProfileFragmentDirections.actionProfileFragmentToAdvertisementFragment()) }
        binding.adminRoot.setOnClickListener { go(ProfileFragmentDirections.actionProfileFragmentToAdminDashboardFragment()) }
        binding.adminManageIcon.setOnClickListener { go(ProfileFragmentDirections.actionProfileFragmentToManageAdminPanelFragment()) }
    }

    private fun go(directions: NavDirections) = findNavController().navigate(directions)

    private fun showMenu() {
        val popup = PopupMenu(requireContext(), binding.menuIcon)
        popup.menuInflater.inflate(R.menu.profile_menu, popup.menu)
        popup.setOnMenuItemClickListener { onMenuItem(it) }
        popup.show()
    }

    private fun onMenuItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_wallet -> findNavController().navigate(R.id.walletFragment)
            R.id.menu_transfer_coin -> go(ProfileFragmentDirections.actionProfileFragmentToSendCoinBottomSheet())
            R.id.menu_refer -> go(ProfileFragmentDirections.actionProfileFragmentToReferEarnFragment())
            R.id.menu_theme -> startActivity(Intent(requireContext(), ThemeSelectActivity::class.java))
            R.id.menu_change_password -> go(ProfileFragmentDirections.actionProfileFragmentToChangePasswordFragment())
            // Admins get the users' problem reports; everyone else the help page and its report form.
            R.id.menu_support -> go(
                if (isAdmin) ProfileFragmentDirections.actionProfileFragmentToAdminReportFragment()
                else ProfileFragmentDirections.actionProfileFragmentToCustomerSupportFragment()
            )
            R.id.menu_terms -> go(ProfileFragmentDirections.actionProfileFragmentToTermsFragment())
            R.id.menu_rate -> rateApp()
            R.id.menu_logout -> logout()
            else -> return false
        }
        return true
    }

    private fun rateApp() {
        val pkg = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
        }
    }

    private fun logout() {
        FirebaseAuth.getInstance().signOut()
        // Clears the task, so Back cannot return to a signed-in screen.
        startActivity(Intent(requireContext(), LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        requireActivity().finish()
    }

    private fun loadProfile() {
        if (uid.isEmpty()) return
        showLoading(true)
        database.child("users").child(uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding == null) return
                showLoading(false)
                fun text(key: String) = snapshot.child(key).value?.toString() ?: ""

                val username = text("username")
                customUid = text("customUid")
                binding.Name.text = "Name: ${username.ifEmpty { "Dalrovan" }}"
                binding.username.setText(username)
                binding.bio.setText(text("bio"))
                binding.additionalServices.setText(text("skills"))
                binding.customUidTextView.text = "My ID: ${customUid.ifEmpty { "00000000" }}"
                binding.country.text = text("country").ifEmpty { "---" }
                binding.address.text = text("address").ifEmpty { "---" }

                val imageUrl = text("profileImage")
                if (imageUrl.isNotEmpty()) {
                    Glide.with(this@ProfileFragment).load(imageUrl).circleCrop().into(binding.profileImage)
                } else {
                    binding.profileImage.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
                }

                // users/<uid>/badges/badgeN = true, written by BadgeManager; there are 15.
                val badges = snapshot.child("badges").children.count { it.getValue(Boolean::class.java) == true }
                binding.badgeProgressBar.max = 15
                binding.badgeProgressBar.progress = badges
                binding.badgeProgressText.text = "Badges: $badges/15"
                binding.badge1Image.visibility = if (badges > 0) View.VISIBLE else View.GONE
                binding.badge1Image.setImageResource(R.drawable.bronze_icon)
            }

            override fun onCancelled(error: DatabaseError) {
                if (_binding == null) return
                showLoading(false)
                toast("Failed to load profile")
            }
        })

        database.child("signup").child(uid).child("status").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding == null) return
                val status = snapshot.getValue(String::class.java)
                binding.Status.text = "Status: ${status ?: "Not set"}"
                // As on the public profile: a client has no store, skills or social links.
                val influencerViews = listOf(binding.storeSection, binding.skill, binding.instagramCheckButton,
                    binding.youtubeCheckButton, binding.twitterCheckButton, binding.whatsapp,
                    binding.facebookCheckButton, binding.TelegramCheckButton)
                val shown = if (status.equals("client", ignoreCase = true)) View.GONE else View.VISIBLE
                influencerViews.forEach { it.visibility = shown }
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /** admins/<uid> is a bare true or a map of flags; canMasterAdmins opens the admin management. */
    private fun loadAdminAccess() {
        binding.adminRoot.visibility = View.GONE
        binding.adminManageIcon.visibility = View.GONE
        if (uid.isEmpty()) return
        database.child("admins").child(uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding == null) return
                val value = snapshot.value
                isAdmin = value == true || value is Map<*, *>
                val isMaster = (value as? Map<*, *>)?.get("canMasterAdmins") == true
                binding.adminRoot.visibility = if (isAdmin) View.VISIBLE else View.GONE
                binding.adminManageIcon.visibility = if (isMaster) View.VISIBLE else View.GONE
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    private fun saveProfile() {
        val username = binding.username.text.toString().trim()
        if (username.isEmpty()) {
            binding.username.error = "Enter username"
            return
        }
        if (uid.isEmpty()) return
        val updates = mapOf<String, Any>(
            "username" to username,
            "bio" to binding.bio.text.toString().trim(),
            "skills" to binding.additionalServices.text.toString().trim()
        )
        binding.svbutton.isEnabled = false
        database.child("users").child(uid).updateChildren(updates).addOnCompleteListener { task ->
            if (_binding == null) return@addOnCompleteListener
            binding.svbutton.isEnabled = true
            if (task.isSuccessful) {
                binding.Name.text = "Name: $username"
                toast("Profile saved")
            } else {
                toast("Failed to save profile")
            }
        }
    }

    private fun showLoading(loading: Boolean) {
        binding.loadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
        binding.mainContentLayout.visibility = if (loading) View.GONE else View.VISIBLE
    }

    private fun toast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
