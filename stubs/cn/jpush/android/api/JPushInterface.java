// Stand-in for the JPush SDK entry point. Records which application initialised it and answers
// setAlias with a package-local broadcast that the app's JPushMessageReceiver turns into
// onAliasOperatorResult. No push server is contacted.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushInterface {
    /** Action of the broadcast carrying alias results; the manifest registers the receiver for it. */
    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    /** errorCode sent when setAlias is called before init in the same application. */
    public static final int ERROR_NOT_INITIALISED = -1;

    private static final String TAG = "JPushStub";
    private static boolean debug;
    private static Context initialised; // application context passed to init, or null

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void init(Context context) {
        initialised = context.getApplicationContext();
        if (debug) Log.d(TAG, "init");
    }

    /** True once init was called for this context's application. */
    public static boolean isInitialised(Context context) {
        return initialised != null && initialised == context.getApplicationContext();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        int errorCode = isInitialised(context) ? 0 : ERROR_NOT_INITIALISED;
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        if (debug) Log.d(TAG, "setAlias " + sequence + " " + alias + " -> " + errorCode);
        context.sendBroadcast(intent);
    }
}
