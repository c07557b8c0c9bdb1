/*
 * Interface offering the same five dependency accessors as AppComponent plus three inject methods.
 * It adds AdvertisementAPIHelper and has no ChatApplication overload.
 */
package in.calteria.pillion.dependencies;

public interface AppSubComponent {

    /**
     * The three inject overloads fill fields of objects that callers create.
     */
    public void inject(@org.jetbrains.annotations.NotNull()
                       app.sync.LiveSyncCoordinator liveSyncCoordinator);

    public void inject(@org.jetbrains.annotations.NotNull()
                       in.calteria.polling.StateSyncLogic stateSyncLogic);

    public void inject(@org.jetbrains.annotations.NotNull()
                       in.calteria.revampedtasktracking.advertisement.AdvertisementAPIHelper advertisementAPIHelper);

    /**
     * Accessors read by child components; DaggerPillionCancelRideComponent calls okHttpClient and
     * converterFactory on each provider get().
     */
    @org.jetbrains.annotations.NotNull
    public android.content.Context context();

    @org.jetbrains.annotations.NotNull
    public okhttp3.OkHttpClient okHttpClient();

    @org.jetbrains.annotations.NotNull
    public retrofit2.Retrofit retrofit();

    @org.jetbrains.annotations.NotNull
    public retrofit2.Converter.Factory converterFactory();

    @org.jetbrains.annotations.NotNull
    public in.calteria.pillion.architecture.SchedulersProvider schedulersProvider();
}
