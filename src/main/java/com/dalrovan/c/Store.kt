/*
 * Describes a store listing with prices, media, working hours and owner. Every property has a
 * default, so a Store can be built with no arguments.
 */
package com.dalrovan.c

data class Store(
    val uid: String = "",
    val storeId: String = "",
    val storeName: String = "",
    val description: String = "",
    val price: String = "",
    val dollarPrice: String = "",
    var likes: Int = 0,
    val location: String = "",
    val priceType: String?=null,
    val dollarPriceType: String?=null,
    val bannerUrls: Map<String, StoreImage> = emptyMap(),
    val logoUrl: StoreImage = StoreImage(),
    val videoSamples: List<String> = emptyList(),
    val workingHours: String = "",
    val active:Boolean = false,
    val ownerName: String = "",
    val ownerProfile: String = "",

)
