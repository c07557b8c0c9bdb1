/*
 * Retrofit interface with one GET call whose path is AccountDeletionApiKt.ACCOUNT_DELETION_API;
 * type is sent as a query parameter and the AccountDeletionResponse arrives through an RxJava
 * Single. DELETE_ACCOUNT_TYPE appears both here and on Companion, whose only instance COMPANION
 * holds.
 */
package in.calteria.profile.accountDeletionPage.network;

import in.calteria.profile.accountDeletionPage.model.AccountDeletionResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountDeletionApi {

    /**
     * Annotation values must be compile-time constants, so the path has to stay a static final
     * String literal.
     */
    @GET(AccountDeletionApiKt.ACCOUNT_DELETION_API)
    @NotNull
    Single<AccountDeletionResponse> getAccountDeletionPage(@NotNull @Query("type") String type);

    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String DELETE_ACCOUNT_TYPE = "DELETE_ACCOUNT";
        private Companion() {}
    }

    @NotNull
    public static final String DELETE_ACCOUNT_TYPE = "DELETE_ACCOUNT";
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;
}
