/*
 * Declares the Retrofit endpoint for the account settings page: one GET call to the path held in
 * AccountSettingsAPIKt, returning an RxJava Single that emits the parsed response once or fails.
 */
package in.calteria.profile.accountSettingsPage.api;

import in.calteria.profile.accountSettingsPage.model.AccountSettingsResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.GET;

import static in.calteria.profile.accountSettingsPage.api.AccountSettingsAPIKt.ACCOUNT_SETTINGS_API;

public interface AccountSettingsAPI {

    @GET(ACCOUNT_SETTINGS_API)
    @NotNull
    Single<AccountSettingsResponse> getAccountSettingsListing();

}
