// Stand-in for the StartApp SDK's Ad (no jar is served): the ad a load listener receives.
package com.startapp.sdk.adsbase;

public class Ad {
}
