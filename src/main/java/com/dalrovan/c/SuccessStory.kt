/*
 * Holds one success story, with a default value for every field.
 */
package com.dalrovan.c

data class SuccessStory(val name: String = "", val brand: String = "", val earnings: Int = 0, val profileImageUrl: String = "")
