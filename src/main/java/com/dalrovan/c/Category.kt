/*
 * Holds one category's display name and the drawable resource id shown with it.
 */
package com.dalrovan.c

data class Category(val name: String, val imageResId: Int)
