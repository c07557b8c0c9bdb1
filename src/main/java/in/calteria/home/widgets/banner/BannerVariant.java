/*
 * Marks the banner kind of BannerWidgetType; the private constructor leaves INSTANCE as the only
 * value.
 */
package in.calteria.home.widgets.banner;

/**
 * One shared instance.
 */
public final class BannerVariant extends BannerWidgetType {
	public static final BannerVariant INSTANCE;

	private BannerVariant() {
		super();
	}
	static {
		BannerVariant instance = new BannerVariant();
		INSTANCE = instance;
	}
}
