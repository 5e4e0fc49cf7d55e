// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// microphone options of the recorder (held only; this stand-in opens no microphone).
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    private int channelConfig;

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }
}
