package com.dalrovan.c

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.journeyapps.barcodescanner.CaptureActivity

/**
 * Barcode capture screen kept in portrait, either way up, per user rotation settings.
 */
class CaptureActivityPortrait : CaptureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lock to portrait before the capture activity sets itself up
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        super.onCreate(savedInstanceState)
    }
}
