/*
 * Shows a bottom sheet holding a profile picture whose URL is passed in through the fragment
 * arguments by newInstance and loaded with Glide in onCreateView. Tapping the picture closes the
 * sheet and replaces the content of the activity's nav host container with a full-size image
 * fragment, adding that change to the back stack.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProfileBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_IMAGE_URL = "image_url"
        /**
         * Puts the URL in the arguments Bundle instead of a field, so the value survives the
         * fragment being recreated by the system.
         */
        fun newInstance(imageUrl: String): ProfileBottomSheet {
            val fragment = ProfileBottomSheet()
            val args = Bundle()
            args.putString(ARG_IMAGE_URL, imageUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_profile_dialog, container, false)
        val profileImage: ImageView = view.findViewById(R.id.profileImageView)
        // imageUrl is null if the sheet was created without newInstance.
        val imageUrl = arguments?.getString(ARG_IMAGE_URL)
        Glide.with(requireContext())
            .load(imageUrl)
            .into(profileImage)

        profileImage.setOnClickListener {
            // The sheet is dismissed first, so it is not left on screen over the full-size image.
            dismiss()
            // Show the full-size profile image
            (requireActivity() as AppCompatActivity).supportFragmentManager.beginTransaction()
                .replace(
                    R.id.nav_host_fragment,
                    FullProfileImageFragment.newInstance(imageUrl ?: "")
                )
                .addToBackStack(null)
                .commit()
        }
        return view
    }
}
