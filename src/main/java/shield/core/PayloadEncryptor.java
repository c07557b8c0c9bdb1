package shield.core;

import android.util.Base64;

import com.calveria.android.internal.NativeUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class PayloadEncryptor {

    /**
     * Supplies algorithm names and key text whenever isNativeEnabled() is true.
     */
    public final NativeUtils nativeUtils;

    public PayloadEncryptor(NativeUtils nativeUtils) {
        this.nativeUtils = nativeUtils;
    }

    /**
     * AES-GCM needs a unique IV per key. encryptPayload satisfies this by creating a new key and
     * IV on every call. getBytes() uses the platform default charset, not an explicit UTF-8.
     */
    public final String encrypt(String inputText, byte[] iv, SecretKey secretKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (!isNativeEnabled()) {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            byte[] cipherText = cipher.doFinal(inputText.getBytes());
            return toUtf8String(base64Encode(cipherText));
        }
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        // On this path the transformation name comes from nativeUtils instead of the fixed
        // AES/GCM/NoPadding.
        final Cipher cipher = Cipher.getInstance(nativeUtils.getPayloadTransformation());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        byte[] cipherText = cipher.doFinal(inputText.getBytes());
        return toUtf8String(base64Encode(cipherText));
    }

    public final PublicKey loadPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (isNativeEnabled()) {
            // Whitespace is removed before decoding so that line-wrapped PEM bodies still decode.
            final byte[] publicKeyPEM = base64Decode(nativeUtils.getPb().replaceAll("\\s+", ""));
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKeyPEM);
            return KeyFactory.getInstance(nativeUtils.getKeyFormat()).generatePublic(pubKeySpec);
        }
        // The embedded constant is decoded twice. The first decode yields Base64 text, which is
        // stripped of whitespace and decoded again to get the X.509 DER bytes.
        final byte[] strippedPublicKeyPem = base64Decode("TUlHZk1BMEdDU3FHU0liM0RRRUJBUVVBQTRHTkFEQ0JpUUtCZ1FERzcxTE9WYzRpM2xXUWorQm1PNEQ3NGd1M1VPV2tlN3cybjNqcUxRTFdHZThaM05VVnRCc3hXTE9obHhvenpOOWhNMlJvUUZqaGoySDNZSFNVK2oxK0dzRTlYbFpzYjJaaERLY1FJc0tidzh2RzA3b1laaFl2THRRd21Wb1ZEdVVJdG85dmpQVHI0K1NROTlCZ1E2Yk0zUDRVZCtyenZmcFEvb2ZFWDkvVXhRSURBUUFC");
        String publicKeyPEM = toUtf8String(strippedPublicKeyPem)
                .replaceAll("\\s+", "");

        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(
                base64Decode(publicKeyPEM));
        return KeyFactory.getInstance("RSA").generatePublic(pubKeySpec);
    }

    /**
     * Encrypts the payload with a fresh AES key and appends the IV and key wrapped with the RSA public key
     */
    public String encryptPayload(String payload) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (isNativeEnabled()) {
            KeyGenerator keyGen = KeyGenerator.getInstance(nativeUtils.getPayloadFormat());
            int keySize = 256;
            keyGen.init(keySize);
            SecretKey secretKey = keyGen.generateKey();

            // 12 bytes is the GCM nonce length that needs no extra hashing, and it has to match
            // what the receiver splits off.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);

            String encryptedPayload = encrypt(payload, iv, secretKey);
            final String key = toUtf8String(base64Encode(secretKey.getEncoded()));
            // With a 12-byte IV and 32-byte key, the message is 16 + 1 + 44 = 61 bytes. It must
            // fit the OAEP SHA-1 limit of modulus bytes minus 42.
            final String ivEncryptMessage = toUtf8String(base64Encode(iv)) + ":" + key;
            final String defaultKey = wrapKey(ivEncryptMessage.getBytes());

            // The outer Base64 makes the colon separators safe to transport as one token.
            final String finalizedPayload = encryptedPayload + ":" + defaultKey;
            return toUtf8String(base64EncodeUtf8(finalizedPayload));
        }
        // This mirrors the native branch, but with fixed "AES" key generation.
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        int keySize = 256;
        keyGen.init(keySize);
        SecretKey secretKey = keyGen.generateKey();

        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);

        String encryptedPayload = encrypt(payload, iv, secretKey);
        final String key = toUtf8String(base64Encode(secretKey.getEncoded()));
        final String ivEncryptMessage = toUtf8String(base64Encode(iv)) + ":" + key;
        final String defaultKey = wrapKey(ivEncryptMessage.getBytes());

        final String finalizedPayload = encryptedPayload + ":" + defaultKey;
        return toUtf8String(base64EncodeUtf8(finalizedPayload));
    }

    public final String wrapKey(final byte[] keyToWrap)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The public key is reloaded on every wrap, and OAEP padding makes each wrapped value
        // different.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey());
        final byte[] encryptedIv = cipher.doFinal(keyToWrap);
        return toUtf8String(base64Encode(encryptedIv));
    }

    public final String toUtf8String(byte[] bb) {
        return new String(bb, StandardCharsets.UTF_8);
    }

    public final byte[] base64Decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
    public final byte[] base64EncodeUtf8(String str)
    {
        return Base64.encode(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
    public final byte[] base64Encode(byte[] bb)
    {
        return Base64.encode(bb, Base64.NO_WRAP);
    }

    /**
     * Every public method branches on this value, so the algorithm source can change between
     * calls.
     */
    public final boolean isNativeEnabled() {
        return nativeUtils.isNativeEnabled();
    }

}
