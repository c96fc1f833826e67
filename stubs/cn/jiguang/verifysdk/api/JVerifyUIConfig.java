// Stand-in for JVerification's auth-page UI config. Its Builder accepts every setter the app
// calls but keeps only what can be read back: the background image name and the custom view.
package cn.jiguang.verifysdk.api;

import android.view.View;

public class JVerifyUIConfig {
    private final String authBGImgPath;
    private final View customView;
    private final boolean customViewFinishesPage;
    private final JVerifyUIClickCallback customViewCallback;

    private JVerifyUIConfig(Builder b) {
        authBGImgPath = b.authBGImgPath;
        customView = b.customView;
        customViewFinishesPage = b.customViewFinishesPage;
        customViewCallback = b.customViewCallback;
    }

    public String getAuthBGImgPath() { return authBGImgPath; }

    public View getCustomView() { return customView; }

    public boolean isCustomViewFinishesPage() { return customViewFinishesPage; }

    public JVerifyUIClickCallback getCustomViewCallback() { return customViewCallback; }

    public static class Builder {
        private String authBGImgPath;
        private View customView;
        private boolean customViewFinishesPage;
        private JVerifyUIClickCallback customViewCallback;

        public Builder setAuthBGImgPath(String name) { authBGImgPath = name; return this; }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customView = view;
            customViewFinishesPage = finishFlag;
            customViewCallback = callback;
            return this;
        }

        // Appearance setters below have no effect here.
        public Builder setStatusBarTransparent(boolean v) { return this; }
        public Builder setNavColor(int v) { return this; }
        public Builder setNavText(String v) { return this; }
        public Builder setNavReturnImgPath(String v) { return this; }
        public Builder setLogoHidden(boolean v) { return this; }
        public Builder setSloganBottomOffsetY(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberTextBold(boolean v) { return this; }
        public Builder setNumberFieldOffsetBottomY(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setPrivacyMarginB(int v) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean v) { return this; }
        public Builder setLogBtnImgPath(String v) { return this; }
        public Builder setLogBtnTextBold(boolean v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnBottomOffsetY(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder setPrivacyNavColor(int v) { return this; }
        public Builder setPrivacyCheckboxSize(int v) { return this; }

        public JVerifyUIConfig build() { return new JVerifyUIConfig(this); }
    }
}
