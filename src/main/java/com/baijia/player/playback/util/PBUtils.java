/*
 * Three static helpers that share no state: percent-encoding text for request headers, wrapping
 * HTTP failures for callbacks, and hex-encoding an MD5 digest.
 */
package com.baijia.player.playback.util;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.livecore.context.LPError;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 回放数据加载用的小工具：请求头编码、网络错误转换、md5。
 */
public class PBUtils {

    /** 请求头只能放 ASCII：其余字符按 UTF-8 写成 %XX。 */
    public static String encodeHeadInfo(String value) {
        StringBuilder out = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            // The mask turns a signed byte into 0 to 255, e.g. byte -61 becomes 195 (0xC3).
            int c = b & 0xff;
            // Bytes from space through '~' are kept as they are; e.g. 'é', whose UTF-8 bytes are
            // C3 A9, becomes %C3%A9.
            if (c >= 0x20 && c < 0x7f) {
                out.append((char) c);
            } else {
                out.append('%').append(String.format("%02X", c));
            }
        }
        return out.toString();
    }

    /** 网络请求失败转成回调用的错误（-1：连接失败）。 */
    public static LPError convertException(HttpException e) {
        return new LPError(-1, e);
    }

    /** 文本的 md5（32 位小写十六进制）。 */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two zero-padded hex digits, so the 16-byte digest always
                // yields 32 characters.
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected; the exception is
            // rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
