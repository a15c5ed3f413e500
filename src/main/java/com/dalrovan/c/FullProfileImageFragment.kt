package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/**
 * Shows one image at full size; tapping the image pops the parent manager's most recent back stack
 * entry.
 */
class FullProfileImageFragment : Fragment() {

    companion object {
        private const val ARG_IMAGE_URL = "image_url"

        // Function to create new instance of Fragment
        fun newInstance(imageUrl: String): FullProfileImageFragment {
            // The URL goes in the arguments bundle, which the framework restores when it recreates
            // the fragment.
            val fragment = FullProfileImageFragment()
            val args = Bundle()
            args.putString(ARG_IMAGE_URL, imageUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view.
        val view = inflater.inflate(R.layout.full_profile_image, container, false)
        val imageView = view.findViewById<ImageView>(R.id.fullScreenImageView)

        // Get the image URL from the arguments
        val imageUrl = arguments?.getString(ARG_IMAGE_URL)

        // Load the image into ImageView using Glide
        Glide.with(requireContext())
            .load(imageUrl) // Use the passed image URL
            .into(imageView)

        // Close the fragment on click
        imageView.setOnClickListener {
            parentFragmentManager.popBackStack() // Close fragment
        }

        return view
    }
}
