package com.calteria.responsenetwork;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.profile.LandingPage;

import java.io.Serializable;

/**
 * The signed-in user as returned by the OTP verification and token refresh calls. Public fields
 * map directly to serialized keys, so keep their names as they are.
 */
public class User implements Serializable {
    public String userId;
    public String first_name;
    public String last_name;
    public String phone;
    public String email;
    public boolean isNewUser;
    public Addresses[] addresses;
    public LandingPage landingPage;
}
