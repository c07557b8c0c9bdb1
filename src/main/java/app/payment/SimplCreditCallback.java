/*
 * Handles the credit-eligibility reply: an HTTP success with code "200" stores the response data,
 * as Gson JSON, as the Simpl token, or clears it when the data is absent.
 */
package app.payment;

import com.calteria.pojo.SimplCreditResponse;
import com.calteria.utils.AppPreferences;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimplCreditCallback implements Callback<SimplCreditResponse> {

    @Override
    public void onResponse(Call<SimplCreditResponse> call, Response<SimplCreditResponse> response) {
        SimplCreditResponse simplCreditResponse = response.body();
        if (response.isSuccessful() && simplCreditResponse != null) {
            if ("200".equals(simplCreditResponse.getCode())) {
                if (simplCreditResponse.getData() != null) {
                    AppPreferences.getInstance().setSimplToken(new Gson().toJson(simplCreditResponse.getData()));
                } else {
                    AppPreferences.getInstance().setSimplToken(null);
                }
            }
        }
    }

    /**
     * Failures and other replies are ignored, keeping the stored token.
     */
    @Override
    public void onFailure(Call<SimplCreditResponse> call, Throwable t) {

    }
}
