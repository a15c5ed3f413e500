/*
 * Shows the advertisement hub and sends each of its three cards to a different destination through
 * the generated navigation directions. The screen holds no data of its own.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalrovan.c.databinding.AdvertisementBinding

/**
 * The store advertising hub: create (or edit) the store, create a sponsored campaign, or open the
 * campaigns dashboard.
 */
class AdvertisementFragment : Fragment() {

    private var _binding: AdvertisementBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AdvertisementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener builds a fresh directions action when clicked, and clicks can only arrive
        // while the view exists.
        binding.cardCreateStore.setOnClickListener {
            findNavController().navigate(AdvertisementFragmentDirections.actionProfileFragmentToCreateStoreFragment())
        }
        binding.cardCreateCampaign.setOnClickListener {
            findNavController().navigate(AdvertisementFragmentDirections.actionAdvertisementFragmentToStoreAdvertisementFragment())
        }
        binding.cardDashboard.setOnClickListener {
            findNavController().navigate(AdvertisementFragmentDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held while the fragment waits on the back stack.
        _binding = null
    }
}
