// Stand-in for the config-fetcher interface of the SHIELD device-fingerprint SDK (com.calveria.android.*
// here), a closed SDK that no registry serves; FpConfigLoader implements it.
package app.fingerprint2;

import vb.FpConfigCallback;

public interface FpConfigFetcher {

    void fetchConfig(FpConfigCallback callback);
}
