/*
 * Builds a TaskCreationComponent through a builder: builder() returns a fresh Builder,
 * appSubComponent must be given a non-null value, and build() then creates a
 * TaskCreationComponentImpl. Calling build() before appSubComponent fails in
 * Preconditions.checkBuilderRequirement with an IllegalStateException.
 */
package in.calteria.upfrontPricing.di;

import dagger.internal.Preconditions;

import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.upfrontPricing.UpfrontPricingUtil;

import com.calteria.payment.v2.di.PaymentPageModule;

public final class DaggerTaskCreationComponent {

    public static final class TaskCreationComponentImpl implements TaskCreationComponent {
        private final TaskCreationComponentImpl taskCreationComponentImpl = this;

        private TaskCreationComponentImpl(AppSubComponent appSubComponentParam) {
        }

        @Override
        public void inject(UpfrontPricingUtil upfrontPricingUtil) {
        }
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder appSubComponent(AppSubComponent appSubComponentParam) {
            // checkNotNull throws a NullPointerException for null, so a null component is rejected
            // here rather than at build time.
            this.appSubComponent = (AppSubComponent) Preconditions.checkNotNull(appSubComponentParam);
            return this;
        }

        private AppSubComponent appSubComponent;

        public TaskCreationComponent build() {
            Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
            // Each build() call returns a new implementation instance; nothing is cached between
            // builds.
            return new TaskCreationComponentImpl(appSubComponent);
        }

        @Deprecated
        public Builder paymentPageModule(PaymentPageModule paymentPageModule) {
            Preconditions.checkNotNull(paymentPageModule);
            return this;
        }
    }

    /**
     * The private constructor means builder() is the only entry point.
     */
    private DaggerTaskCreationComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }
}
