/*
 * Declares a callback contract whose implementers supply one action that takes no arguments and
 * returns nothing.
 */
package in.calteria.splashScreen.ui;

public interface AppConfigCallBackInterface {

	void triggerShieldSdk();
}
