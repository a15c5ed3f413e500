package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows one store banner full screen and zoomable (destination fullScreenImageFragment, argument
 * imageUrl). Back returns to the store.
 */
class FullScreenImageFragment : Fragment() {

    private val args: FullScreenImageFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_full_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.fullScreenViewPager)
        pager.adapter = FullScreenImageAdapter(args.imageUrl)
    }
}
