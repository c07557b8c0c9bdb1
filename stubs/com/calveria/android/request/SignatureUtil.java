// Stand-in for SignatureUtil of the SHIELD device-fingerprint SDK (com.calveria.android.* here), a
// closed SDK that no registry serves. No server checks it here: the signature is an HMAC-SHA256 of
// "timestamp:siteId" keyed with the secret key, in lowercase hex.
package com.calveria.android.request;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureUtil {

    private SignatureUtil() {
    }

    public static String createSignature(long timestamp, String siteId, String secretKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((timestamp + ":" + siteId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HmacSHA256 is not available", e);
        }
    }
}
