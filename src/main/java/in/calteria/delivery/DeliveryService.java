/*
 * Background IntentService that runs device checks, records the resulting report to analytics and
 * uploads it. onCreate injects deliveryApi through DaggerDeliveryComponent before any intent is
 * handled. onHandleIntent then runs the checks on the service's worker thread, blocks until the
 * upload finishes, and logs either success or the error. The config, the suspicious-package list
 * and the Sherlock instance are built on first use, each from the one before, and kept for the
 * life of the service instance.
 */
package in.calteria.delivery;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.calteria.activities.ChatApplication;
import com.calteria.pojo.SherlockConfig;

import in.calteria.di.NetworkModule;
import in.calteria.extensions.LanguageKt;
import in.calteria.sherlock.CounterMeasure;
import in.calteria.sherlock.Report;
import in.calteria.sherlock.Sherlock;
import in.calteria.sherlock.checks.Checks;
import in.calteria.sherlock.countermeasures.CrashCounterMeasure;
import in.calteria.sherlock.countermeasures.LogOutCounterMeasure;
import in.calteria.sherlock.threading.SchedulersProvider;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import app.functional.Result2;
import com.calteria.utils.AnalyticsEvents;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.BaseUrlProvider;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

public final class DeliveryService extends IntentService {
	public static final Companion Companion = new Companion(null);
	/**
	 * Public so DeliveryService_MembersInjector can assign it. It is null until onCreate runs, and
	 * getDeliveryApi throws if it is read earlier.
	 */
	@Inject
	public DeliveryApi deliveryApi;
	private final Lazy sherlockConfigDelegate;
	private final Lazy suspiciousPackagesDelegate;
	private final Lazy sherlockDelegate;

	public DeliveryService() {
		// IntentService uses this string as the name of its worker thread.
		super("delivery");
		{
			// The constructor only registers loaders; nothing is parsed or checked until a getter
			// first asks for the value.
			this.sherlockConfigDelegate = LanguageKt.fastLazy(SherlockConfigProvider.INSTANCE);
			final class SuspiciousPackagesLoader extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
				SuspiciousPackagesLoader() {
					super(0);
				}

				@Override
				public final List<String> invoke() {
					List packages = DeliveryService.this.getSherlockConfig().getSuspiciousPackages();
					// A config without the list still yields an empty, non-null list for the
					// checks.
					if (packages == null) {
						packages = kotlin.collections.CollectionsKt.emptyList();
					}

					return packages;
				}
			}
			this.suspiciousPackagesDelegate = LanguageKt.fastLazy(new SuspiciousPackagesLoader());
			final class SherlockLoader extends Lambda<Sherlock> implements Function0<Sherlock> {
				SherlockLoader() {
					super(0);
				}

				@Override
				public Sherlock invoke() {
					// The user id and advertising id are read once, when Sherlock is first built,
					// so later changes are not seen by this service instance.
					List checkList = Checks.INSTANCE.checksV1(DeliveryService.this, "com.calteria.user"
									, DeliveryService.this.getSuspiciousPackages(), false, AppPreferences.getInstance().getUserId(), ChatApplication.getInstance().getAdvertisingId());
					timber.log.Timber.tag(Sherlock.Companion.getTAG()).d(DeliveryService.this.getSherlockConfig().toString());
					Double thresholdScore = DeliveryService.this.getSherlockConfig().getThresholdScore();
					// A config without thresholdScore or counterMeasure makes these checks throw.
					// That happens inside onHandleIntent's try, so it is logged as a failure.
					Intrinsics.checkNotNull(thresholdScore);
					// The cast drops the fraction toward zero, so 7.9 becomes 7 and -0.5 becomes
					// 0.
					int threshold = (int) thresholdScore.doubleValue();
					String counterMeasure = DeliveryService.this.getSherlockConfig().getCounterMeasure();
					Intrinsics.checkNotNull(counterMeasure);
					// Both countermeasures are registered, and the logout one clears the stored
					// auth token through ClearUserSessionAction. The configured name read above is
					// passed to the builder along with them.
					List counterMeasures = kotlin.collections.CollectionsKt.listOf(new CounterMeasure[]{(CounterMeasure) new
									CrashCounterMeasure(), (CounterMeasure) new LogOutCounterMeasure(ClearUserSessionAction.INSTANCE)});

					return new Sherlock.Builder(getSchedulersProvider()).addChecks(checkList).addCounterMeasures
									(threshold, counterMeasure, counterMeasures).create();
				}
			}
			this.sherlockDelegate = LanguageKt.fastLazy(new SherlockLoader());
		}
	}

	/**
	 * A fresh component is built each time the service is created, so the DeliveryApi and its HTTP
	 * client are not shared across service instances. The base URL is read from BaseUrlProvider at
	 * that moment.
	 */
	private final void injectDependencies() {
		DeliveryComponent deliveryComponent = DaggerDeliveryComponent.builder()
						.networkModule(new NetworkModule())
						.deliveryModule(new DeliveryModule(BaseUrlProvider.getBaseUrl()))
						.build();
		deliveryComponent.inject(this);
	}

	private final SchedulersProvider getSchedulersProvider() {
		return new SchedulersProviderImpl();
	}

	private final void printReport(Report report) {
	}

	private final void logToAnalytics(Report report) {
		// The report's analytics map is sent as is, before the upload starts.
		AnalyticsEvents.EventBuilder analytics = AnalyticsEvents.newEvent("user_tool_params");
		analytics.putMap((Map) report.toAnalyticsMap());
		analytics.send();
	}

	private final Response<Void> runAllChecks() {
		// The steps run in order: checks, analytics, then upload. A failed upload does not undo
		// the analytics event. blockingGet waits on the worker thread and rethrows any error from
		// the chain.
		return getSherlock().runChecks().doOnSuccess(report -> printReport(report)).doOnSuccess(report -> logToAnalytics(report))
				.flatMap(report -> getDeliveryApi().submitReport(report)).blockingGet();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		injectDependencies();
	}

	@Override
	public void onHandleIntent(Intent intent) {
		Result2 result;
		// A response outside the 2xx range is turned into an exception. For example, HTTP 500
		// lands in the Failure branch as "Report submission failed with HTTP 500".
		try {
			Response<Void> response = runAllChecks();
			if (!response.isSuccessful()) {
				throw new IllegalStateException("Report submission failed with HTTP " + response.code());
			}
			result = new Result2.Success<>(response);
		} catch (Throwable e) {
			// Throwable is caught, so errors from config parsing and Sherlock setup are logged
			// below rather than rethrown, and the service finishes normally.
			result = new Result2.Failure(e);
		}
		if (result instanceof Result2.Failure) {
			Throwable exception = ((Result2.Failure) result).getException();
			timber.log.Timber.tag(Sherlock.Companion.getTAG()).e(exception, "Error submitting report to API :(");
		} else {
			if (!(result instanceof Result2.Success)) {
				throw new NoWhenBranchMatchedException();
			}
			timber.log.Timber.tag(Sherlock.Companion.getTAG()).i("Report submitted to server.");
		}
	}

	private final Sherlock getSherlock() {
		return (Sherlock) this.sherlockDelegate.getValue();
	}

	private final SherlockConfig getSherlockConfig() {
		return (SherlockConfig) this.sherlockConfigDelegate.getValue();
	}

	private final List<String> getSuspiciousPackages() {
		return (List) this.suspiciousPackagesDelegate.getValue();
	}

	public final DeliveryApi getDeliveryApi() {
		DeliveryApi api = this.deliveryApi;
		if (api == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deliveryApi");
			api = null;
		}

		return api;
	}

	public final void setDeliveryApi(DeliveryApi deliveryApi) {
		Intrinsics.checkNotNullParameter(deliveryApi, "<set-?>");
		this.deliveryApi = deliveryApi;
	}

	public static final class Companion {
		private Companion() {
		}

		public final void start(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			// Each call queues one intent. IntentService handles queued intents one after another
			// on its single worker thread and stops itself once the queue is empty.
			context.startService(new Intent(context, DeliveryService.class));
		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
