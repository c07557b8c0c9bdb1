package com.calteria.responsenetwork;

import java.io.Serializable;

/**
 * The referral prompt data that a refresh token response may carry.
 */
public class ReferralInitialData implements Serializable {
}
