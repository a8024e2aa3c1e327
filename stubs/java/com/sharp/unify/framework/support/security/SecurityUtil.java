// Stands in for the vendor's SecurityUtil (the request encoding of the app's protocol): SM4 ECB with
// PKCS7 padding over UTF-8 text, written as lower-case hex, and the SM3 digest in hex, on BouncyCastle.
// The SM4 key is the system property "sm4.key" (32 hex digits), by default the one below; the server
// stand-in encodes with this same class.
package com.sharp.unify.framework.support.security;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

public class SecurityUtil {
    private static final String DEFAULT_KEY = "0123456789abcdeffedcba9876543210";

    public static String encryptSm4(String text) {
        return Hex.toHexString(sm4(true, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptSm4(String hex) {
        return new String(sm4(false, Hex.decode(hex.trim())), StandardCharsets.UTF_8);
    }

    public static String encryptSm3(String text) {
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private static byte[] sm4(boolean encrypt, byte[] in) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(Hex.decode(System.getProperty("sm4.key", DEFAULT_KEY))));
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        try {
            n += cipher.doFinal(out, n);
        } catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException("not SM4 text of this key", e);
        }
        byte[] result = new byte[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }
}
