/*
 * Receives WeChat SDK results: onCreate passes the launching intent to IWXAPI, which calls back
 * onResp. On a successful auth, the code is exchanged for an access token and openid, which fetch
 * the user profile. The raw profile JSON is cached in the "userInfo" preferences under
 * "responseInfo" and sent to the script through Communication before finishing. A failed network
 * or parse step sends an empty login result instead. A successful share reports CJSM_SHARE_RESULT.
 * Both HTTP calls use OkHttp's enqueue, so their callbacks run off the main thread.
 */
package com.solrara.fangkuaixiaochudashi.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.solrara.Communication;
import com.solrara.util.XLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;
    private Activity mContext;
    /**
     * Shown when the token request starts; dismissed by loginFailed or after the profile has been
     * sent. Only the successful-auth path creates it.
     */
    private ProgressDialog mProgressDialog;
    private String nickname;
    private String headimgurl;


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        //输入你们的APP_ID
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //处理微信回调
        iwxapi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        XLog.d("onReq"+baseReq);
    }


    @Override
    public void onResp(BaseResp resp) {
        XLog.d("onResp"+resp);
        XLog.d("onResp.getType="+resp.getType());
        // Routes by command type: auth results go to login handling, share results to the
        // send-message handling.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            handleRespWXLogin(resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            handleRespSendMessageToWX(resp);
        }

    }

    private void handleRespWXLogin(final BaseResp resp) {
        int errorCode = resp.errCode;
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast holds because onResp routes only COMMAND_SENDAUTH results here; the
                // one-time code is then traded for a token.
                final SendAuth.Resp authResp = (SendAuth.Resp) resp;

                getAccessToken(authResp.code);
                XLog.d(authResp.code);
                break;
            // Cancel, denial, unsupported and any other code close the activity without calling
            // the script.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                XLog.d("不支持错误");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    private void handleRespSendMessageToWX(BaseResp resp) {
        int errorCode = resp.errCode;
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                XLog.d("发送成功");

                // Share success carries an empty payload; the script receives only the signal.
                Communication.callJsMethod(Communication.CJSM_SHARE_RESULT,"");

                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                XLog.d("用户取消");
                sendLoginResult("");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                XLog.d("用户拒绝授权");
                sendLoginResult("");
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                XLog.d("不支持错误");
                sendLoginResult("");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    private void getAccessToken(String code) {
        // The dialog is created before the request, because loginFailed and the profile callback
        // both dismiss it.
        createProgressDialog();
        //微信登录获取access_token的请求地址
        StringBuffer loginParams = new StringBuffer();
        // The query joins the app id, the app secret and the code from the auth response, with
        // grant_type authorization_code.
        loginParams.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append("YOUR_WECHAT_APP_ID")
                .append("&secret=").append("YOUR_WECHAT_APP_SECRET")
                .append("&code=").append(code)
                .append("&grant_type=authorization_code");
        XLog.d("https://api.weixin.qq.com/sns/oauth2/access_token");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(loginParams.toString()).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.d("onFailure: ");
                loginFailed();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // body().string() reads the whole body; the HTTP status is not checked, so an
                // error body also goes to the JSON parse.
                String responseString = response.body().string();
                XLog.d("onResponse: ");
                //获取access_token
                String access_token = null;
                String openid= null;
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // getString throws JSONException when a key is missing, for example in a reply
                    // without access_token. That ends in loginFailed and returns before the
                    // profile request.
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginFailed();
                    return;
                }
                // Still on the OkHttp callback thread; the second request is chained from here.
                getUserInfo(access_token,openid);
            }
        });
    }

    private void createProgressDialog() {
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆圈风格
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("提示");// 设置标题
        mProgressDialog.setMessage("登录中，请稍后");
        mProgressDialog.show();
    }

    private void getUserInfo(String token, String openid) {
        //拿到了基本票据
        final String url ="https://api.weixin.qq.com/sns/userinfo?access_token="+ token +
                "&openid="+ openid;
        // 获取个人信息
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.d("onFailure: ");
                loginFailed();

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is stored and forwarded as-is, without parsing.
                String responseString = response.body().string();
                XLog.d("onResponse: " + responseString);
                //缓存微信信息到本地
                SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("responseInfo", responseString);
                editor.commit();

                //通知JS
                sendLoginResult(responseString);
                finish();
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Ends a login whose token or user-info step failed: script gets the empty login result.
     */
    private void loginFailed() {
        // The dialog exists here because both callers run only after getAccessToken created it.
        mProgressDialog.dismiss();
        sendLoginResult("");
        finish();
    }

    /**
     * Failure paths pass an empty string; the successful login passes the profile JSON.
     */
    private void sendLoginResult(String responseString) {
        Communication.callJsMethod(Communication.CJSM_LOGIN_WX_RESULT,responseString);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
