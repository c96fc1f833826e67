// Stand-in for JVerification's auth-page event listener, which apps extend.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String msg);
}
