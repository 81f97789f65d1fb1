// Stand-in for the Unity Ads SDK's BannerErrorInfo (no jar is served): the error a failed banner
// load reports.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
