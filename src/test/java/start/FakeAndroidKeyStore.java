/*
 * Registers an in-memory security provider named "AndroidKeyStore" that offers a KeyStore and an
 * AES KeyGenerator, both working on one static map from alias to key. The generator takes the
 * alias and key size from the KeyGenParameterSpec it is initialised with, makes the key through
 * SunJCE and puts it in the map, so a later KeyStore lookup of that alias finds it. install must
 * run before the app asks for either service.
 */
package start;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's "AndroidKeyStore", which Robolectric lacks: an in-memory store of AES keys and the AES
 * key generator that fills it, enough for the app's encrypted preferences (androidx.security).
 */
public final class FakeAndroidKeyStore {
    /**
     * Shared by every Store instance and every generator; entries last until deleted or the JVM
     * ends, so keys carry over between tests.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private FakeAndroidKeyStore() {
    }

    public static synchronized void install() {
        // A provider of this name already present means an earlier call installed it, so repeated
        // calls add no second one; synchronized so two callers cannot both pass this check.
        if (Security.getProvider("AndroidKeyStore") != null) {
            return;
        }
        // An anonymous subclass, because Provider's constructor is protected.
        Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
        };
        // Each "Type.Algorithm" entry names a class that the security framework creates by
        // reflection, which is why Store and AesGenerator are public and static.
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", AesGenerator.class.getName());
        Security.addProvider(provider);
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        /**
         * The password and certificate chain are ignored; the key is kept under its alias.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Every entry is a key entry, so this is the same test as containsAlias.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing because the map is the only storage; a load with a null stream
         * simply succeeds.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
        /**
         * Only a KeyGenParameterSpec is accepted (any other type fails the cast), and it must be
         * set before a key is generated.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // For example, a spec of size 256 gives a 256-bit key, put under the spec's alias
                // and replacing any earlier key kept there.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                aes.init(spec.getKeySize());
                SecretKey key = aes.generateKey();
                KEYS.put(spec.getKeystoreAlias(), key);
                return key;
            } catch (Exception e) {
                // Turns the checked exceptions of getInstance and init into an unchecked one,
                // since engineGenerateKey declares none.
                throw new IllegalStateException(e);
            }
        }
    }
}
