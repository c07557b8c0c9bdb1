package com.calteria.pojo;

import com.calteria.responsenetwork.ReferralInitialData;
import com.calteria.responsenetwork.User;

import java.io.Serializable;

/**
 * Class for hosting the Refresh Token API responses
 */
public class RefreshTokenResponseData implements Serializable {

    private User user;

    private FirebaseData firebase;

    /*
    Freshchat restore ID
     */
    private String freshchat_restore_id;

    /**
     * Add the preference of calteria calling
     * */

    private Boolean calteriaCallingPreference = true;

    /*
    User token
     */
    private String token;
    private String runnerToken;
    private ReferralInitialData showReferral;

    /**
     * Only firebase and runnerToken are exposed. user, token, showReferral and the calling
     * preference, which starts as true, have no getter.
     */
    public FirebaseData getFirebase() {
        return firebase;
    }

    public String getRunnerToken() {
        return runnerToken;
    }
}
