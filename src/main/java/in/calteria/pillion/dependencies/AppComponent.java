/*
 * Singleton application component that is also the AndroidInjector for ChatApplication. It fills
 * fields of LiveSyncCoordinator and StateSyncLogic, hands out the shared context, HTTP client,
 * converter factory, schedulers and Retrofit, and exposes an AppSubComponent. It is built through
 * its Builder: application(app), then build().
 */
package in.calteria.pillion.dependencies;

@javax.inject.Singleton()
public interface AppComponent extends dagger.android.AndroidInjector<com.calteria.activities.ChatApplication> {

    /**
     * Returns the AppSubComponent; DaggerPillionCancelRideComponent takes that type and reads its
     * client and converter factory from it.
     */
    @org.jetbrains.annotations.NotNull
    public in.calteria.pillion.dependencies.AppSubComponent getBaseSubcomponent();

    /**
     * Field injection for objects the graph does not construct itself; the caller passes the
     * instance in.
     */
    public void inject(@org.jetbrains.annotations.NotNull()
                       app.sync.LiveSyncCoordinator liveSyncCoordinator);

    public void inject(@org.jetbrains.annotations.NotNull()
                       in.calteria.polling.StateSyncLogic stateSyncLogic);

    /**
     * This ChatApplication overload comes from AndroidInjector; applicationInjector() returns
     * this component as the application's injector.
     */
    @java.lang.Override
    public void inject(com.calteria.activities.ChatApplication instance);

    @org.jetbrains.annotations.NotNull
    public android.content.Context context();

    @org.jetbrains.annotations.NotNull
    public okhttp3.OkHttpClient okHttpClient();

    @org.jetbrains.annotations.NotNull
    public retrofit2.Converter.Factory converterFactory();

    @org.jetbrains.annotations.NotNull
    public in.calteria.pillion.architecture.SchedulersProvider schedulersProvider();

    @org.jetbrains.annotations.NotNull
    public retrofit2.Retrofit retrofit();

    /**
     * application must get a non-null ChatApplication before build(), because the component's
     * bindings include objects derived from the app.
     */
    public interface Builder {

        @org.jetbrains.annotations.NotNull
        public in.calteria.pillion.dependencies.AppComponent.Builder application(@org.jetbrains.annotations.NotNull()
                                                                                      com.calteria.activities.ChatApplication app);

        @org.jetbrains.annotations.NotNull
        public in.calteria.pillion.dependencies.AppComponent build();
    }
}
