package com.anythink.core.api;

/**
 * Stand-in for the ad network SDK's mediation request (see AdNetwork).
 */
public class ATMediationRequestInfo {
    /** The stand-in network serves every request alike, so the source is not kept. */
    public void setAdSourceId(String adSourceId) {
    }
}
