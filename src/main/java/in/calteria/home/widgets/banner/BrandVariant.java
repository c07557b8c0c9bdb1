/*
 * Marks the brand kind of BannerWidgetType; the private constructor leaves INSTANCE as the only
 * value.
 */
package in.calteria.home.widgets.banner;

/**
 * One shared instance.
 */
public final class BrandVariant extends BannerWidgetType {
	public static final BrandVariant INSTANCE;

	private BrandVariant() {
		super();
	}
	static {
		BrandVariant instance = new BrandVariant();
		INSTANCE = instance;
	}
}
