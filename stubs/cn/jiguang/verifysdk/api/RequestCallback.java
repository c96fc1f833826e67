// Stand-in for JVerification's generic result callback (a single-method interface).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
