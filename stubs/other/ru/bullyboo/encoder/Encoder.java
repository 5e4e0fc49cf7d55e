// Stand-in for the bullyboo Encoder library (ru.bullyboo.encoder.Encoder, not served by any registry):
// a builder that encrypts a message with AES through javax.crypto. The app uses it only to encrypt
// data it sends (PixgramUtils.encryptByAes); it decrypts nothing, so this stand-in encrypts only.
package ru.bullyboo.encoder;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ru.bullyboo.encoder.methods.AES;

public class Encoder {
    public static BuilderAES BuilderAES() {
        return new BuilderAES();
    }

    public static class BuilderAES {
        private AES.Method method;
        private String message;
        private String key;
        private AES.Key keySize;
        private String iVector;

        public BuilderAES method(AES.Method method) {
            this.method = method;
            return this;
        }

        public BuilderAES message(String message) {
            this.message = message;
            return this;
        }

        public BuilderAES key(String key) {
            this.key = key;
            return this;
        }

        public BuilderAES keySize(AES.Key keySize) {
            this.keySize = keySize;
            return this;
        }

        public BuilderAES iVector(String iVector) {
            this.iVector = iVector;
            return this;
        }

        /**
         * The message's UTF-8 bytes encrypted with the key's and the vector's UTF-8 bytes, as Base64
         * without line breaks. The key must have the chosen size (16 bytes for SIZE_128).
         */
        public String encrypt() {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            if (keyBytes.length != keySize.getBytes()) {
                throw new IllegalArgumentException("AES key must be " + keySize.getBytes() + " bytes");
            }
            try {
                Cipher cipher = Cipher.getInstance(method.getTransformation());
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                        new IvParameterSpec(iVector.getBytes(StandardCharsets.UTF_8)));
                return Base64.encodeToString(cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
