/*
 * Builds an RSA public key from Base64 text or from a PEM stream, and encrypts bytes with that
 * key. The stream loader strips the PEM marker lines and passes the rest to the string loader.
 */
package com.wb.baselib.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密工具:加载 X.509 公钥(PEM 或 Base64),用公钥加密数据(RSA/ECB/PKCS1Padding)
 */
public class RsaUtils {

    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 从 Base64 编码的公钥字符串加载公钥,可带换行
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
    }

    /**
     * 从 PEM 输入流加载公钥,"-----" 开头的首尾行被跳过
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // Any line starting with a dash is dropped, which removes the BEGIN and END marker
                // lines.
                if (line.startsWith("-")) {
                    continue;
                }
                sb.append(line).append('\n');
            }
            return loadPublicKey(sb.toString());
        } finally {
            br.close();
        }
    }

    /**
     * 用公钥加密数据
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding uses 11 bytes of the block, so a 2048-bit key can encrypt at most
        // 256 - 11 = 245 bytes. Longer data makes doFinal throw.
        return cipher.doFinal(data);
    }
}
