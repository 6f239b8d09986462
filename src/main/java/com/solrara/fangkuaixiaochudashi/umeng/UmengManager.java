/*
 * Wraps Umeng analytics for the game. init stores the Context, starts the SDK and switches page
 * collection to manual mode. onResume and onPause forward lifecycle events. Three hit methods
 * decode underscore-joined strings into custom events, page start or end, and level start, finish
 * or fail. init must run before the others, because they pass the stored mContext, which is null
 * until then.
 */
package com.solrara.fangkuaixiaochudashi.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

//友盟统计
public class UmengManager {

    private static UmengManager instance;

    private Context mContext;

    public static UmengManager getInstance() {
        if (instance == null) {
            instance = new UmengManager();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(context);
        Log.d("UMLOG","友盟 初始化！");
        // In manual mode, page views are recorded only through the onPageStart and onPageEnd calls
        // in hitActivity.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL); //此处设置为手动模式
    }

    public void onResume() {
        Log.d("UMLOG","友盟 onResume！");
        UMGameAgent.onResume(mContext);
    }

    public void onPause() {
        Log.d("UMLOG","友盟 onPause！");
        UMGameAgent.onPause(mContext);
    }

    //自定义事件统计(onEvent)
    public void hitCustomEvent(String str) {
        // Splits on each underscore: "share_wechat" gives key "share" and value "wechat". Parts
        // after the second are dropped, and a string with no underscore throws
        // ArrayIndexOutOfBoundsException at strings[1].
        String[] strings = str.split("\\_");
        String key = strings[0];
        String value = strings[1];
        MobclickAgent.onEvent(mContext, key, value);
        Log.d("UMLOG","友盟：" + key + "__" + value);
    }

    //页面统计 value="name_type" type： show:页面出现 hide:页面消失
    public void hitActivity(String value) {
        String[] strings = value.split("\\_");
        String name = strings[0];
        String type = strings[1];
        Log.d("UMLOG","友盟 页面统计！" + name +"--" +type);
        // Any type other than "show", including "hide", ends the page.
        if (type.equals("show")) {
            MobclickAgent.onPageStart(name);
        } else {
            MobclickAgent.onPageEnd(name);
        }
    }

    //关卡统计 start开始 finish完成 fail失败
    public void hitLevel(String value){
        String[] strings = value.split("\\_");
        String key = strings[0];
        String level = strings[1];
        Log.d("UMLOG","友盟 关卡统计！" + key +"--" +level);
        // "start_3" starts level "3"; an unknown key falls to default and reports nothing.
        switch (key) {
            case "start":
                UMGameAgent.startLevel(level);
                break;

            case "finish":
                UMGameAgent.finishLevel(level);
                break;

            case "fail":
                UMGameAgent.failLevel(level);
                break;
            default:
                break;
        }
    }
}
