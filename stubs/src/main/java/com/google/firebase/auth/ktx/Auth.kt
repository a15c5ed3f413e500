// Stand-in for Firebase Auth's Kotlin entry point (not served on Maven Central): `Firebase.auth` on the
// served com.google.firebase.ktx.Firebase object (firebase-common 21.0.0).
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
