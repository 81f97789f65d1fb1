// Stand-in for com.google.firebase:firebase-common-ktx's `Firebase` object, the receiver of the
// Firebase Kotlin extensions (`Firebase.messaging`, `Firebase.remoteConfig`). No Firebase jar is
// served here.
package com.google.firebase.ktx

object Firebase
