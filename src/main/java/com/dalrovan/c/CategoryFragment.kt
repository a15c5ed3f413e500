/*
 * Shows a two-column grid of hard-coded categories and navigates to a campaign screen, carrying
 * the chosen category's name. The layout is inflated in onCreateView. View lookup, list
 * construction and adapter wiring wait until onViewCreated, when the inflated view exists.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CategoryFragment : Fragment() {

    /**
     * Both properties are assigned in onViewCreated; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryAdapter: CategoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.categoryRecyclerView)
        recyclerView.setHasFixedSize(true)
        // setPadding takes pixels, so the bottom padding is 10 px. With clipToPadding turned off
        // on the next line, the last row can scroll into that padded space instead of being cut at
        // the edge.
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, 10)
        recyclerView.clipToPadding = false

        val categoryList = listOf(
            Category("Food & Beverages", R.drawable.foods),
            Category("Travel & Tourism", R.drawable.travell),
            Category("Health & Fitness product", R.drawable.fitness),
            Category("Toys", R.drawable.toys),
            Category("Clothing & Apparel", R.drawable.cloth),
            Category("Tech & Gadgets", R.drawable.tech),
            Category("Education", R.drawable.education),
            Category("Beauty & Skincare", R.drawable.beauty),
            Category("Footwear", R.drawable.footwear),
            Category("Home Decor & Furniture", R.drawable.home_decor),
            Category("Jewelry & Accessories", R.drawable.jwelery),
            Category("Books & Stationery", R.drawable.books),
            Category("Mobile Apps & Games", R.drawable.mobile),
            Category("Eyewear", R.drawable.eyewear),
            Category("Watches", R.drawable.watches),
            Category("Pet product", R.drawable.pet),
            Category("Gaming product & Consoles", R.drawable.gaming),
            Category("Others", R.drawable.others)
        )

        // The click callback builds typed directions that carry only the category name string as
        // the navigation argument; the image resource id is not passed along.
        categoryAdapter = CategoryAdapter(categoryList) { selectedCategory ->
            val action = CategoryFragmentDirections
                .actionCategoryFragmentToCampaignCategoryFragment(categoryName = selectedCategory.name)
            findNavController().navigate(action)
        }

        // The grid has two spans, so the 18 categories above fill 9 full rows.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = categoryAdapter
    }
}
