// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// a filter built into the editor, named and with its preview icon in the assets.
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {
    private final String name;
    private final String assetFilePath;

    PLBuiltinFilter(String name, String assetFilePath) {
        this.name = name;
        this.assetFilePath = assetFilePath;
    }

    public String getName() {
        return name;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }
}
