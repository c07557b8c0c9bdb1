// Stand-in for PaymentActivity of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no
// registry serves: the HyperActivity (kept in the tree) that LegacyPaymentActivity extends. It adds
// nothing, so its result is HyperActivity's: the HyperFragment stand-in's failed result.
package in.dortarix.godel;

import in.dortarix.hypersdk.HyperActivity;

public class PaymentActivity extends HyperActivity {
}
