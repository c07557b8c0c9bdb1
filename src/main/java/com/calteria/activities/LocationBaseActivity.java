/*
 * Abstract activity base declaring the Google API client connection callbacks that subclasses must
 * implement.
 */
package com.calteria.activities;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class LocationBaseActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
}
