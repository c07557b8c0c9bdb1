package in.calteria.home.widgets.banner;

/**
 * One shared instance. The private constructor passes null to BannerWidgetType.
 */
public final class BrandVariant extends BannerWidgetType {
	public static final BrandVariant INSTANCE;

	private BrandVariant() {
		super(null);
	}
	static {
		BrandVariant instance = new BrandVariant();
		INSTANCE = instance;
	}
}
