package com.anythink.nativead.api;

/**
 * Stand-in for the ad network SDK's native ad data (see com.anythink.core.api.AdNetwork).
 */
public class CustomNativeAd {
    private final String title;

    public CustomNativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return "Native ad of " + title;
    }

    public String getCallToActionText() {
        return "Open";
    }
}
