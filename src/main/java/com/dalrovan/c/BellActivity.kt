/*
 * Shows the fragment_upload_content layout as its whole screen, with no further setup.
 */
package com.dalrovan.c

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class BellActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_upload_content)

    }
}
