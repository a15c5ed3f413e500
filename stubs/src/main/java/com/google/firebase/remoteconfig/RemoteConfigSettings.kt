// Stand-in for Firebase Remote Config's Kotlin builder (see FirebaseRemoteConfig.java for why it is
// stood in): `remoteConfigSettings { minimumFetchIntervalInSeconds = ... }`.
package com.google.firebase.remoteconfig

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
