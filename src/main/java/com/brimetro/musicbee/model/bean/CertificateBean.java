/*
 * Holds a certificate record as public fields. obliges and signature both use ObligesBean, which
 * holds four name strings for lyricist, songwriter, singer and transcribe.
 */
package com.brimetro.musicbee.model.bean;

import java.io.Serializable;

public class CertificateBean implements Serializable {
    public ObligesBean obliges;
    public ObligesBean signature;
    public boolean depositoryVerify;
    public int confType;
    public String confTypeName;
    public long depositoryTime;
    public String blockchainHash;

    public static class ObligesBean implements Serializable {
        public String lyricist;
        public String songwriter;
        public String singer;
        public String transcribe;
    }
}
