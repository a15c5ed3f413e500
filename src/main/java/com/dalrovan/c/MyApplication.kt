/*
 * Initializes the default Firebase app when the application process starts, before other
 * components run.
 */
package com.dalrovan.c

import android.app.Application

import com.google.firebase.FirebaseApp

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
