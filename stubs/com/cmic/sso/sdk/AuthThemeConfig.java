// Stand-in for China Mobile's one-click login SDK, which no registry serves: the login page's theme.
// It keeps only the privacy wording; the other setters take their values and drop them.
package com.cmic.sso.sdk;

public class AuthThemeConfig {
    private final String privacyText;

    private AuthThemeConfig(String privacyText) {
        this.privacyText = privacyText;
    }

    public String getPrivacyText() {
        return privacyText;
    }

    public static class Builder {
        private String privacyText;

        public Builder privacyAlignment(String start, String clauseOne, String urlOne, String clauseTwo, String urlTwo, String end) {
            privacyText = start + clauseOne + clauseTwo + end;
            return this;
        }

        public Builder setStatusBar(int color, boolean lightColor) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavText(String text, int color, int size) { return this; }
        public Builder setNavReturnImgPath(String drawable) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogoImgPath(String drawable) { return this; }
        public Builder setLogoOffsetY(int offset) { return this; }
        public Builder setLogoWidthDip(int width) { return this; }
        public Builder setLogoHeightDip(int height) { return this; }
        public Builder setLogBtnText(String text, int color, int size) { return this; }
        public Builder setLogBtnImgPath(String drawable) { return this; }
        public Builder setLogBtn(int width, int height) { return this; }
        public Builder setLogBtnOffsetY(int offset) { return this; }
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setSwitchAccTex(String text, int color, int size) { return this; }
        public Builder setSwitchOffsetY(int offset) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumFieldOffsetY(int offset) { return this; }
        public Builder setSloganOffsetY(int offset) { return this; }
        public Builder setPrivacyOffsetY_B(int offset) { return this; }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setClauseOne(String name, String url) { return this; }
        public Builder setClauseTwo(String name, String url) { return this; }
        public Builder setClauseColor(int baseColor, int clauseColor) { return this; }
        public Builder setPrivacyText(int size, int baseColor, int clauseColor, boolean gravityCenter) { return this; }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(privacyText);
        }
    }
}
