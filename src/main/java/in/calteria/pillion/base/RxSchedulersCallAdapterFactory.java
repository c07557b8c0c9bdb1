/*
 * Retrofit call-adapter factory that wraps RxJava2's factory so requests subscribe on the
 * provider's io scheduler and, by default, deliver results on its ui scheduler. get asks the
 * wrapped factory for an adapter, then returns one that delegates to it and optionally adds
 * observeOn. responseType is passed straight through.
 */
package in.calteria.pillion.base;

import androidx.annotation.NonNull;

import in.calteria.pillion.architecture.SchedulersProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.inject.Inject;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxSchedulersCallAdapterFactory extends CallAdapter.Factory {

    private final SchedulersProvider schedulersProvider;
    private final RxJava2CallAdapterFactory adapterFactory;
    private final boolean observeOnMainThread;

    /**
     * The injected path always turns on ui-scheduler delivery.
     */
    @Inject
    public RxSchedulersCallAdapterFactory(SchedulersProvider schedulersProvider) {
        this(schedulersProvider, true);
    }

    public RxSchedulersCallAdapterFactory(SchedulersProvider schedulersProvider, boolean observeOnMainThread) {
        this.schedulersProvider = schedulersProvider;
        // getIo is read once here, so the io scheduler is fixed when the factory is built.
        this.adapterFactory = RxJava2CallAdapterFactory.createWithScheduler(schedulersProvider.getIo());
        this.observeOnMainThread = observeOnMainThread;
    }

    @Override
    public CallAdapter<?, ?> get(
            @NonNull final Type returnType,
            @NonNull final Annotation[] annotations,
            @NonNull final Retrofit retrofit) {
        // Only endpoints returning Single can use this factory, since adapt casts the delegate's
        // result to Single.
        final CallAdapter callAdapter = adapterFactory.get(returnType, annotations, retrofit);
        return new CallAdapter<Single<?>, Single<?>>() {
            @Override
            public Single adapt(@NonNull final Call<Single<?>> call) {
                // When the flag is false, the delegate's Single is returned as is and emits on
                // whatever scheduler it already uses.
                return observeOnMainThread
                        ? ((Single) callAdapter.adapt(call)).observeOn(schedulersProvider.getUi())
                        : (Single) callAdapter.adapt(call);
            }

            @Override
            public Type responseType() {
                return callAdapter.responseType();
            }
        };
    }
}
