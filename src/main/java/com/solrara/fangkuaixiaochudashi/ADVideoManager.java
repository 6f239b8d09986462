/*
 * Keeps one ADVideo per rewarded placement id. init stores the context, loadVideo then builds and
 * loads an ADVideo for each id, and showVideo plays the one registered under the given id.
 */
package com.solrara.fangkuaixiaochudashi;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class ADVideoManager {

    private static ADVideoManager instance;
    private Context mContext;
    private Map<String,ADVideo> adVideoMap;

    public static ADVideoManager getInstance() {
        if (instance == null) {
            instance = new ADVideoManager();
        }
        return instance;
    }

    public void init(Context context, RelativeLayout relativeLayout){
        mContext = context;

    }

    public void loadVideo(String codes){
        // 'a|b' gives two entries. Each call replaces the whole map, and an id missing from it
        // makes showVideo do nothing.
        String[] codeIds = codes.split("\\|");
        adVideoMap = new HashMap<>();
        ADVideo adVideo;
        for (int i = 0; i < codeIds.length; i++){
            adVideo = new ADVideo();
            adVideo.init(mContext,codeIds[i]);
            adVideoMap.put(codeIds[i],adVideo);
        }
    }

    public void showVideo(Activity activity,String codeId){
        ADVideo adVideo = adVideoMap.get(codeId);
        if (adVideo != null){
            adVideo.showVideo(activity);
        }
    }

}
