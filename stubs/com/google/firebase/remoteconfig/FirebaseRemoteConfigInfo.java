// Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfigInfo (no jar is served):
// the settings the Remote Config stand-in holds.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    FirebaseRemoteConfigSettings getConfigSettings();
}
