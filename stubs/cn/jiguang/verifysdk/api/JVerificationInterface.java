// Stand-in for the JVerification (carrier one-tap login) SDK. init records the application and
// answers 8000; checkVerifyEnable needs init plus a ready SIM; the UI config is kept for reading.
// loginAuth never logs in: carrier login is not available here, so it reports failure
// (event CODE_AUTH_PAGE_NOT_OPENED, then result CODE_LOGIN_UNAVAILABLE) and never a token.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class JVerificationInterface {
    public static final int CODE_INIT_OK = 8000;
    /** VerifyListener code from loginAuth: one-tap login unavailable. */
    public static final int CODE_LOGIN_UNAVAILABLE = 6001;
    /** AuthPageEventListener code from loginAuth: the auth page was not opened. */
    public static final int CODE_AUTH_PAGE_NOT_OPENED = 2016;
    public static final String MSG_LOGIN_UNAVAILABLE = "carrier one-tap login is not available";

    private static final String TAG = "JVerificationStub";
    private static boolean debug;
    private static Context initialised; // application context passed to init, or null
    private static JVerifyUIConfig uiConfig;

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initialised = context.getApplicationContext();
        if (debug) Log.d(TAG, "init");
        if (callback != null) callback.onResult(CODE_INIT_OK, "init success");
    }

    /** True once init was called for this context's application. */
    public static boolean isInitSuccess(Context context) {
        return initialised != null && initialised == context.getApplicationContext();
    }

    public static boolean checkVerifyEnable(Context context) {
        if (!isInitSuccess(context)) return false;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** The config last passed to setCustomUIWithConfig, or null. */
    public static JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (debug) Log.d(TAG, "loginAuth: " + MSG_LOGIN_UNAVAILABLE);
        if (eventListener != null) eventListener.onEvent(CODE_AUTH_PAGE_NOT_OPENED, MSG_LOGIN_UNAVAILABLE);
        if (listener != null) listener.onResult(CODE_LOGIN_UNAVAILABLE, MSG_LOGIN_UNAVAILABLE, null, null);
    }
}
