/*
 * Parses the raw SHERLOCK_CONFIG string from ConfigPreferences with Gson, falling back to
 * SherlockConfig's FALLBACK when parsing yields null. DeliveryService uses the INSTANCE as a lazy
 * loader, so the string is read once per service instance.
 */
package in.calteria.delivery;

import com.calteria.pojo.SherlockConfig;
import com.calteria.preferences.ConfigPreferences;
import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SherlockConfigProvider extends Lambda<SherlockConfig> implements Function0<SherlockConfig> {
	public static final SherlockConfigProvider INSTANCE = new SherlockConfigProvider();

	public SherlockConfigProvider() {
		super(0);
	}

	@Override
	public final SherlockConfig invoke() {
		// A null stored string makes Gson return null, which selects the fallback. Malformed JSON
		// throws instead, and JSON missing some fields yields a config with those fields null.
		SherlockConfig config = (SherlockConfig) new Gson().fromJson(ConfigPreferences.INSTANCE.getRawString("SHERLOCK_CONFIG"), SherlockConfig.class);
		if (config == null) {
			config = SherlockConfig.Companion.getFALLBACK();
		}

		return config;
	}
}
