/*
 * Holds one influencer's name, image, earnings text and rank.
 */
package com.dalrovan.c

data class Influencer(
    val name: String,
    val profileImage: String,
    var earnings: String,
    val rank: Int = 0,
    val earningValue: Int = 0
)
