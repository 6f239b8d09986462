package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

/**
 * Stand-in for the ad network SDK's Pangle request (see com.anythink.core.api.AdNetwork): the
 * stand-in network serves every request alike, so the ids are not kept.
 */
public class TTATRequestInfo extends ATMediationRequestInfo {

    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
    }
}
