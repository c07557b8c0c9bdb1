// Stand-in for DortarixResponseHandler of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that
// no registry serves. The app only receives it, possibly null, next to an event and never calls it.
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
}
