/*
 * Defines the numeric ids exchanged with the game script and sends Java-to-script messages. init
 * stores the Cocos activity in a static field, and until it runs, callJsMethod drops every message
 * without logging it. callJsMethod turns an id and a data string into a script call and queues it
 * onto the GL thread, where Cocos2dxJavascriptJavaBridge evaluates it.
 */
package com.solrara;

import com.solrara.util.XLog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 宏命令
 */
public class Communication {
    /* -------- java call js -------- */
    public static final int CJSM_LOGIN = 2001;
    /**
     * Ids 2001 to 2011 reach the script as the first argument of javaCallback, except 2004, which
     * is routed to onAppWXLoginResult without the id.
     */
    public static final int CJSM_VIDEOSUCCESS = 2002;  //观看了整个视频事件
    public static final int CJSM_VIDEOFAILED = 2003;   //视频观看失败事件
    public static final int CJSM_LOGIN_WX_RESULT = 2004;   //微信登录
    public static final int CJSM_SHARE_RESULT = 2005;   //分享
    public static final int CJSM_FULL_VIDEO_CLOSE = 2006;  //全屏广告关闭回调
    public static final int CJSM_FULL_VIDEO_SUCCESS = 2007;//全屏广告观看完成回调

    public static final int CJSM_VIDEO_SHOW = 2008;//视频开始回调

    public static final int CJSM_DOWNLOAD_APK_PROGRESS = 2009;//下载apk进度刷新

    public static final int CJSM_FULL_VIDEO_FAIL = 2010;//全屏广告加载失败回调

    public static final int CJSM_FULL_VIDEO_SHOW = 2011;//全屏开始显示回调

    /* -------- js call java, Message ID is positive -------- */
    public static final int CMD_LOGIN = 1;   //登录
    public static final int CMD_GET_VERSION = 2;   //版本信息
    public static final int CMD_TALKINGDATA = 3;   //数据分析
    public static final int CMD_BANNERCONTROL = 4;   //Banner广告
    public static final int CMD_VIDEOCONTROL = 5; //视频广告
    public static final int CMD_ISVIDEOREADY = 6;   //视频状态
    public static final int CMD_INTERSTITIAL = 7;   //插屏广告
    public static final int CMD_GET_SHOWVIDEO = 8;
    public static final int CMD_LOGIN_WX = 9;   //微信登录
    public static final int CMD_GET_USER_INFO = 10;   //用户信息
    public static final int CMD_SHARE = 11;   //分享
    public static final int CMD_RESTART = 12;   //重启游戏
    public static final int CMD_EXPRESSCONTROL = 13;   //原生广告
    public static final int CMD_FULL_VIDEO_SHOW = 14;   //全屏广告

    public static final int CMD_GET_IMEI = 15;   //设备信息
    public static final int CMD_VIBRATE = 16;   //设置震动

    //umeng
    public static final int CMD_UMENG_CUSTOM_EVENT = 17;
    public static final int CMD_UMENG_ACTIVITY = 18;
    public static final int CMD_UMENG_LEVEL = 19;
    public static final int CMD_USER_REGISTER = 20;
    public static final int CMD_USER_LOGIN = 21;

    public static final int CMD_GET_CHANNEL = 22;       // 获取渠道
    public static final int CMD_OPEN_APP = 23;       // 打开手机中的某个app
    public static final int CMD_GET_APP_IS_INSTALL = 24;       // 获取app是否已安装

    public static final int CMD_SPLASH_SHOW = 25;       // 展示开屏

    public static final int CMD_DOWNLOAD_APK = 26;       // 下载apk

    public static final int CMD_GAME_START = 27;       // 游戏开始

    /**
     * Script-to-Java ids run from 1 to 28. The TD_ ids below reuse 1 to 3 as a separate set,
     * matched against the first '@' field in CommonAction.talkingData.
     */
    public static final int CMD_EXIT = 28; // 退出APP
    //talkingData
    public static final int TD_LEVEL = 1; // 关卡
    public static final int TD_FUNCTION = 2; // 功能
    public static final int TD_SKIN = 3; // 皮肤


    private static Cocos2dxActivity app;

    public void init(Cocos2dxActivity activity) {
        app = activity;
    }

    /**
     * data is spliced in verbatim, so it must already be valid script; for code 2005 and data "1"
     * the evaluated text is PlatformManager.Instance.javaCallback(2005,1).
     */
    public static void callJsMethod(final int code, final String data) {
        String jsStr = "PlatformManager.Instance.javaCallback(" + code + "," + data + ")";
        if (code == Communication.CJSM_LOGIN_WX_RESULT) {
            jsStr = "PlatformManager.Instance.onAppWXLoginResult(" + data + ")";
        }
        if (app != null && !jsStr.equals("")) {
            XLog.d("callJsMethod cmd=" + code + ",data=" + data);
            // A final copy is needed because jsStr is reassigned above, and the Runnable can only
            // capture a final local.
            final String fs = jsStr;
            // Callers include Timer threads and ad SDK callbacks, so evaluation is handed to the
            // GL thread instead of running on the caller's thread.
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(fs);
                }
            });
        }
    }
}
