package com.solrara.fangkuaixiaochudashi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.solrara.fangkuaixiaochudashi.AppActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.security.KeyStore;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * WeChat hands WXEntryActivity its response; the sign-in server is a stand-in on 127.0.0.1:443,
 * where the test hosts file sends api.weixin.qq.com.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // One certificate is both the server's identity and the trusted root; its alternative name
        // has to match the host the client connects to.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("api.weixin.qq.com").build();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // Loading with null creates an empty store to add the entry to.
        trust.load(null, null);
        trust.setCertificateEntry("api.weixin.qq.com", certificate.certificate());
        File trustFile = File.createTempFile("wechat-trust", ".p12");
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, "changeit".toCharArray());
        }
        // Clients using the JVM's default trust managers read these properties, so they accept
        // this certificate.
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // false serves HTTPS directly rather than behind a proxy tunnel.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                // Code "down" drops the connection at once; it is checked before the path, so the
                // token exchange fails like a network error.
                if ("down".equals(url.queryParameter("code"))) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                }
                // The token exchange echoes the code, so code c0de gives token-c0de and
                // openid-c0de.
                if (url.encodedPath().equals("/sns/oauth2/access_token")) {
                    String code = url.queryParameter("code");
                    return new MockResponse().setBody("{\"access_token\":\"token-" + code + "\",\"openid\":\"openid-" + code + "\"}");
                }
                // Any other path is taken as the user-info request, which echoes the openid and
                // builds the nickname from the access token.
                return new MockResponse().setBody("{\"openid\":\"" + url.queryParameter("openid")
                        + "\",\"nickname\":\"player of " + url.queryParameter("access_token") + "\"}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 443);
        app = RuntimeEnvironment.getApplication();
        // The script bridge is initialised before any response arrives.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Delivers resp as WeChat does and starts WXEntryActivity with it. */
    private WXEntryActivity deliver(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the activity started by send instead of launching it, and that
        // intent builds the activity under test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static void awaitScript(String script) throws InterruptedException {
        // Up to 100 polls 50 ms apart, about five seconds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
                if (item.msg.equals(script)) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail("script never got " + script);
    }

    @Test
    public void loginExchangesCodeCachesUserInfoAndTellsScript() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "c0de";
        resp.state = "login";
        WXEntryActivity activity = deliver(resp);

        // What the dispatcher builds for code c0de: openid-c0de, and a nickname from token-c0de.
        String userInfo = "{\"openid\":\"openid-c0de\",\"nickname\":\"player of token-c0de\"}";
        awaitScript("PlatformManager.Instance.onAppWXLoginResult(" + userInfo + ")");
        // takeRequest returns requests in arrival order: the token exchange first, then the
        // user-info call made with its results.
        assertEquals("c0de", server.takeRequest().getRequestUrl().queryParameter("code"));
        HttpUrl info = server.takeRequest().getRequestUrl();
        assertEquals("token-c0de", info.queryParameter("access_token"));
        assertEquals("openid-c0de", info.queryParameter("openid"));
        // The user-info JSON is cached unchanged under responseInfo in the userInfo preferences.
        assertEquals(userInfo, app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("responseInfo", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledLoginFinishesWithoutRequest() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(deliver(resp).isFinishing());
        // A cancelled login never reaches the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void loginNetworkFailureFinishesAndTellsScript() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "down";
        WXEntryActivity activity = deliver(resp);
        // A failed exchange still reports to the script, with an empty argument.
        awaitScript("PlatformManager.Instance.onAppWXLoginResult()");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareResultsReachScript() throws Exception {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(deliver(shared).isFinishing());
        // A successful share reaches the script through javaCallback with code 2005 and empty
        // data.
        awaitScript("PlatformManager.Instance.javaCallback(2005,)");

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(deliver(cancelled).isFinishing());
        // A cancelled share produces the same empty onAppWXLoginResult line as a failed login.
        awaitScript("PlatformManager.Instance.onAppWXLoginResult()");
    }
}
