// Stand-in for the bullyboo Encoder library (ru.bullyboo.encoder.methods.AES, not served by any
// registry): the AES modes and key sizes a builder can choose.
package ru.bullyboo.encoder.methods;

public class AES {
    public enum Method {
        /** CBC with PKCS#7 padding (javax.crypto's PKCS5Padding is the same for AES's 16-byte blocks). */
        AES_CBC_PKCS7PADDING("AES/CBC/PKCS5Padding");

        private final String transformation;

        Method(String transformation) {
            this.transformation = transformation;
        }

        public String getTransformation() {
            return transformation;
        }
    }

    public enum Key {
        SIZE_128(16);

        private final int bytes;

        Key(int bytes) {
            this.bytes = bytes;
        }

        public int getBytes() {
            return bytes;
        }
    }
}
