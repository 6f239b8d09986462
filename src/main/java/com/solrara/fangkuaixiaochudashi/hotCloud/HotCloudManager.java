/*
 * Wraps the Reyun Tracking SDK behind a lazily created singleton. init starts the SDK with an app
 * key and the "_default_" channel. register, login and the ad events pass the account id or ad
 * name straight on, and ad events carry the fixed platform label "topon".
 */
package com.solrara.fangkuaixiaochudashi.hotCloud;

import android.app.Application;

import com.reyun.tracking.sdk.Tracking;
import com.solrara.util.XLog;

//热云
public class HotCloudManager {

    private static HotCloudManager instance;

    public static HotCloudManager getInstance() {
        if (instance == null) {
            instance = new HotCloudManager();
        }
        return instance;
    }

    public void init(Application application) {

        XLog.d("HotCloudManager init  ");

        Tracking.initWithKeyAndChannelId(application, "YOUR_REYUN_APP_KEY",
                "_default_");

        // Debug mode is switched off for the SDK right after initialisation.
        Tracking.setDebugMode(false);
    }

    public void register(String accountId) {
        XLog.d("HotCloudManager register  " + accountId);
        Tracking.setRegisterWithAccountID(accountId);
    }

    public void login(String accountId) {
        XLog.d("HotCloudManager login " + accountId);
        Tracking.setLoginSuccessBusiness(accountId);
    }

    //广告展示
    public void adShow(String adName, String adTypeName) {
        // adTypeName goes through unchanged as the type label, next to the fixed "topon" source.
        Tracking.setAdShow("topon", adName, adTypeName);
    }

    //广告点击
    public void adClick(String adName) {
        Tracking.setAdClick("topon", adName);
    }

}
