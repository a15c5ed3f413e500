/*
 * Checks three password fields in turn and stops at the first failure, then chains two auth calls:
 * re-authentication with the current password and, only if that succeeds, the password update. The
 * button stays disabled while they run. Each callback checks that the view still exists before
 * touching it.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalrovan.c.databinding.ChangePasswordBinding
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth

/**
 * Changes the signed-in user's password: the current password re-authenticates first, then the
 * new one (at least 6 characters, typed twice) replaces it.
 */
class ChangePasswordFragment : Fragment() {

    private var _binding: ChangePasswordBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChangePasswordBinding.inflate(inflater, container, false)
        binding.changePasswordButton.setOnClickListener { changePassword() }
        return binding.root
    }

    private fun changePassword() {
        // Trimmed as LoginActivity trims what it sends, so the new password signs in as typed.
        val current = binding.currentPasswordEditText.text.toString().trim()
        val newPassword = binding.newPasswordEditText.text.toString().trim()
        val confirm = binding.confirmPasswordEditText.text.toString().trim()

        if (current.isEmpty()) {
            binding.currentPasswordEditText.error = "Enter current password"
            return
        }
        // 6 is the minimum, so "12345" fails here before any network call.
        if (newPassword.length < 6) {
            binding.newPasswordEditText.error = "Password must be at least 6 characters"
            return
        }
        if (newPassword != confirm) {
            binding.confirmPasswordEditText.error = "Passwords do not match"
            return
        }

        // A user without an email address cannot build an email credential, so that case is
        // treated like being signed out.
        val user = FirebaseAuth.getInstance().currentUser
        val email = user?.email
        if (user == null || email.isNullOrEmpty()) {
            toast("Please sign in again")
            return
        }

        // Disabled so a second tap cannot start another pair of calls.
        binding.changePasswordButton.isEnabled = false
        user.reauthenticate(EmailAuthProvider.getCredential(email, current)).addOnCompleteListener { auth ->
            if (!auth.isSuccessful) {
                // The view may be gone by the time the callback runs; the toast goes through
                // context?.let, so it is skipped when the fragment is detached.
                if (_binding != null) binding.changePasswordButton.isEnabled = true
                toast("Current password is incorrect")
                return@addOnCompleteListener
            }
            // The update runs only after a successful re-authentication, which gives it the recent
            // sign-in the auth service requires for a password change.
            user.updatePassword(newPassword).addOnCompleteListener { update ->
                if (_binding == null) return@addOnCompleteListener
                binding.changePasswordButton.isEnabled = true
                if (update.isSuccessful) {
                    toast("Password changed")
                    findNavController().popBackStack()
                } else {
                    toast("Failed: ${update.exception?.message}")
                }
            }
        }
    }

    private fun toast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
