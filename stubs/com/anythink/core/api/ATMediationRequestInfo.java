package com.anythink.core.api;

/**
 * Stand-in for the ad network SDK's mediation request (see AdNetwork).
 */
public class ATMediationRequestInfo {
    protected String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
