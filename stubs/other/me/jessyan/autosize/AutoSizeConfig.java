// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): the screen-adaptation settings; here only
// whether the system font scale is left out of text sizes is kept (there is no density adaptation).
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean isExcludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.isExcludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return isExcludeFontScale;
    }
}
