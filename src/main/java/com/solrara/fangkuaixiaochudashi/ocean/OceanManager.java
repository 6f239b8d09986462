/*
 * Forwards register and login events to the applog GameReportHelper through a lazily created
 * singleton; init takes a Context but does nothing. Register reports the method "AndroidID", login
 * an empty method, both marked successful.
 */
package com.solrara.fangkuaixiaochudashi.ocean;

import android.content.Context;

import com.bytedance.applog.GameReportHelper;

public class OceanManager {

    private static OceanManager instance;

    public static OceanManager getInstance(){
        if(instance==null){
            instance = new OceanManager();
        }
        return instance;
    }

    public void init(Context context){
    }

    public void hitRegister(){
        GameReportHelper.onEventRegister("AndroidID", true);
    }

    public void hitLogin(){
        GameReportHelper.onEventLogin("",true);
    }

}
