/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding. String keys and IVs are padded or
 * cut to 16 UTF-8 characters, and ciphertext is exchanged as uppercase hex. The byte-level encrypt
 * and decrypt do the cipher work; the String overloads wrap them with UTF-8 and hex conversion.
 * The private-key and token helpers build on those overloads with a fixed IV string. Failures are
 * printed and returned as null instead of thrown, and a SecureRandom string generator supplies
 * random key strings.
 */
package com.brimetro.musicbee.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptionUtils {
    private static final String TOKEN_KEY = "YOUR_TOKEN_KEY";
    /**
     * CBC needs a 16-byte IV, and PKCS5 padding pads the plaintext up to a multiple of 16 bytes.
     */
    private static final String CipherMode = "AES/CBC/PKCS5Padding";

    /**
     * Pads with '0' or truncates to 16 characters; for example "abc" becomes "abc0000000000000", a
     * 128-bit key. Length is counted in characters, so non-ASCII characters give more than 16
     * UTF-8 bytes, which changes the key size or makes cipher init fail.
     */
    private static SecretKeySpec createKey(String key) {
        if (key == null) {
            key = "";
        }
        StringBuffer sb = new StringBuffer(16);
        sb.append(key);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }
        byte[] data = null;
        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(data, "AES");
    }

    /**
     * Same padding and truncation to 16 characters as createKey, since CBC needs a 16-byte IV.
     */
    private static IvParameterSpec createIV(String iv) {
        if (iv == null) {
            iv = "";
        }
        StringBuffer sb = new StringBuffer(16);
        sb.append(iv);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }
        byte[] data = null;
        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new IvParameterSpec(data);
    }

    /**
     * 加密
     */
    public static byte[] encrypt(byte[] clear, String key, String iv) {
        byte[] encryptedData = null;
        try {
            SecretKeySpec skeySpec = createKey(key);
            Cipher cipher = Cipher.getInstance(CipherMode);
            IvParameterSpec ivspec = createIV(iv);
            // init throws for a key of unsupported length; the catch below turns that into null.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
            // PKCS5 padding always adds at least one byte: 5 plaintext bytes give 16 ciphertext
            // bytes, and 16 give 32.
            encryptedData = cipher.doFinal(clear);
            return encryptedData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加密
     *
     * @param content 加密的字符串
     * @param key     密钥
     */
    public static String encrypt(String content, String key, String iv) {
        byte[] encryptedData = null;
        try {
            // A null content fails here; the byte array stays null, the cipher then rejects it,
            // and the method returns null.
            encryptedData = content.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] encryptedResult = encrypt(encryptedData, key, iv);
        if (encryptedResult == null) {
            return null;
        }
        // For example, 16 ciphertext bytes become 32 hex characters.
        String result = byte2hex(encryptedResult);
        return result;
    }

    /**
     * 解密
     */
    public static byte[] decrypt(byte[] encrypted, String key, String iv) {
        byte[] encryptedData = null;
        try {
            SecretKeySpec skeySpec = createKey(key);
            Cipher cipher = Cipher.getInstance(CipherMode);
            IvParameterSpec ivspec = createIV(iv);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
            // With a wrong key the padding check here usually fails, so the method returns null.
            encryptedData = cipher.doFinal(encrypted);
            return encryptedData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param content 解密的字符串
     * @param key     密钥
     */
    public static String decrypt(String content, String key, String iv) {
        byte[] encryptedResult = null;
        try {
            // Either case of hex is accepted, since hex2byte lower-cases its input.
            encryptedResult = hex2byte(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] decryptResult = decrypt(encryptedResult, key, iv);
        if (decryptResult == null) {
            return null;
        }
        try {
            return new String(decryptResult, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 二行制转字符串
     */
    public static String byte2hex(byte[] b) {
        StringBuffer sb = new StringBuffer(b.length * 2);
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF maps negative bytes to 0..255; (byte) -1 gives "ff", and 0x0A
            // gives "a", which is padded to "0A" before upper-casing.
            tmp = (Integer.toHexString(b[n] & 0XFF));
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString().toUpperCase();
    }

    private static byte[] hex2byte(String hexString) {
        if (hexString == null || hexString.length() < 2) {
            return new byte[0];
        }
        hexString = hexString.toLowerCase();
        // A trailing odd character is ignored: "abc" yields the single byte 0xab. A non-hex pair
        // throws NumberFormatException, which the String decrypt catches.
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = (byte) (Integer.parseInt(hexString.substring(k, k + 2), 16) & 0xff);
            k += 2;
        }
        return byteArray;
    }

    /**
     * 加密保存密钥
     */
    public static String encrypePrivateKeyByAes(String key, String privatekey) {
        if (!TextUtils.isEmpty(privatekey)) {
            // The AES key string is the middle 16 characters (indices 8 to 23) of the 32-character
            // MD5 hex of privatekey. The text that is encrypted is the key parameter.
            // decryptPrivateKeyByAes derives the key the same way, so the two pair up.
            String md5 = EncryptUtils.encryptMD5ToString(privatekey);
            String realKey = md5.substring(8, 24);
            String result = encrypt(key, realKey, "pixgram4clientiv");
            return result;
        }
        return "";
    }

    /**
     * 加密保存密钥(不做MD5直接使用)
     */
    public static String encrypePrivateKeyByAesNoMd5(String key, String privatekey) {
        if (!TextUtils.isEmpty(privatekey)) {
            // privatekey is used directly as the key string, padded or truncated to 16 characters
            // by createKey.
            String result = encrypt(key, privatekey, "pixgram4clientiv");
            return result;
        }
        return "";
    }

    /**
     * 私钥解密
     */
    public static String decryptPrivateKeyByAes(String key, String privatekey) {
        if (!TextUtils.isEmpty(privatekey)) {
            String md5 = EncryptUtils.encryptMD5ToString(privatekey);
            String realKey = md5.substring(8, 24);
            // Reverses encrypePrivateKeyByAes with the same MD5-derived key and the same IV.
            String result = decrypt(key, realKey, "pixgram4clientiv");
            return result;
        }
        return "";
    }


    /**
     * token 解密
     */
    public static String decryptTokenByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Lower-casing does not change the result, because hex2byte lower-cases as well; the
            // AES key is the constant TOKEN_KEY.
            String result = decrypt(key.toLowerCase(), TOKEN_KEY, "pixgram4clientiv");
            return result;
        }
        return "";
    }

    public static String randomKey() {
        // "nft" plus 13 random characters makes 16 characters, exactly the length createKey uses,
        // so the result works as a key string with no padding or truncation.
        return "nft" + getRandomString(13);

    }

    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(62) covers every index of the 62-character alphabet (26 + 26 + 10).
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

}
