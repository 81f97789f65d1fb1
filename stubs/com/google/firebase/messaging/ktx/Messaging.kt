// Stand-in for com.google.firebase:firebase-messaging-ktx's `Firebase.messaging` extension (no jar
// is served); it returns the FirebaseMessaging stand-in.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
