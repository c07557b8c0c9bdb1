package in.calteria.home.widgets.banner;

/**
 * One shared instance. The private constructor passes null to BannerWidgetType.
 */
public final class BannerVariant extends BannerWidgetType {
	public static final BannerVariant INSTANCE;

	private BannerVariant() {
		super(null);
	}
	static {
		BannerVariant instance = new BannerVariant();
		INSTANCE = instance;
	}
}
