package com.dalrovan.c

/**
 * Result of the /store/deleteImage request for a banner the owner deleted. The banner has already
 * left the database and the pager, so the outcome is only logged.
 */
class BannerDeleteCallback : DeleteImageCallback("DELETE_BANNER", "Banner")
