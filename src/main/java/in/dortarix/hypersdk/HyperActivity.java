/*
 * Hosts a HyperFragment inside an AppCompatActivity and hands the fragment's result back to the
 * caller as this activity's result. onCreate either builds a new fragment from the launch intent's
 * extras or restores the saved one, and in both cases registers the activity as its callback;
 * onResult then sets the result and finishes. Separately, the static preInit starts a fragment
 * early against another activity by inflating a layout into that activity's view tree. The static
 * flag and view references it sets stay until reset clears them, so reset must run before preInit
 * can take effect again.
 */
package in.dortarix.hypersdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.dortarix.android_lib.core.DortarixLogger;
import in.dortarix.android_lib.core.SdkTracker;
import in.dortarix.hypersdk.core.DortarixCallback;

public class HyperActivity extends AppCompatActivity implements DortarixCallback {

    /**
     * The hosted fragment, set by loadFragment or restored in onCreate, and used by onBackPressed
     * and onSaveInstanceState.
     */
    private HyperFragment hyperFragment;
    /**
     * Process-wide flag set by a successful preInit and cleared only by reset; while it is true,
     * further preInit calls only log an error.
     */
    private static boolean preInited = Boolean.FALSE;
    private static String logTag = HyperActivity.class.getSimpleName();
    /**
     * Container and inflated view from preInit, held statically so that reset can detach the view
     * later.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup preInitContainer;
    @SuppressLint("StaticFieldLeak")
    private static View preInitView;

    /**
     * Builds the fragment through the overridable factory, registers this activity as its callback
     * and gives it the bundle as arguments before adding it.
     */
    private void loadFragment(Bundle bundle) {
        hyperFragment = getHyperFragment();
        hyperFragment.setDortarixCallback(this);
        hyperFragment.setArguments(bundle);
        addFragment(hyperFragment);
    }

    /**
     * Adds the fragment to the layout's holder without a back stack entry.
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager()
            .beginTransaction()
            .disallowAddToBackStack()
            .add(R.id.jp_hyper_fragment_holder, fragment)
            .commit();
    }

    public static boolean isPreInited() {
        return preInited;
    }

    /**
     * Starts preInitFragment ahead of time against the given activity. A null container falls back
     * to the first child of the activity's content view, the inflated layout is added there, the
     * payload is marked with pre_init set to "true", and any result the fragment delivers is only
     * logged. Exceptions go to the tracker instead of being thrown.
     */
    @Keep
    public static void preInit(Activity activity, Bundle payload, HyperFragment preInitFragment, ViewGroup container) {
        try {
            if(!isPreInited()) {
                if (container == null) {
                    container = (ViewGroup)((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                }
                preInitContainer = container;
                LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Without an inflater nothing is added and preInited stays false.
                if(inflater != null) {
                    preInitView = inflater.inflate(R.layout.jp_dui_layout, container, false);
                    container.addView(preInitView);
                    preInitFragment.setDortarixCallback(new DortarixCallback() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Intent data) {
                            DortarixLogger.e(logTag + " pre-init: ", data.getStringExtra("payload"));
                        }
                    });
                    payload.putString("pre_init", "true");
                    preInitFragment.setArguments(payload);
                    preInitFragment.setActivity(activity);
                    preInitFragment.start(activity);
                    // Set only after start returns, so an exception from start leaves the flag
                    // false even though the view was already added.
                    preInited = true;
                } else {
                    DortarixLogger.trackAndLogError(logTag, "Activity inflater is null. Skipping preInit...");
                }
            } else {
                DortarixLogger.trackAndLogError("pre_init", "preinit being called without resetting the previous init");
            }
        } catch (Exception e) {
            SdkTracker.getInstance().trackException(logTag, e);
        }
    }

    /**
     * Clears the flag first, then resets the fragment's services if it has any, then detaches the
     * pre-inited view. The static references are cleared only when both are set, and any error
     * while removing the view is ignored.
     */
    public static void reset(HyperFragment hyperFragment) {
        preInited = Boolean.FALSE;
        if(hyperFragment.getDortarixServices() != null) {
            hyperFragment.getDortarixServices().reset();
        }
        try{
            if(preInitContainer != null && preInitView != null) {
                preInitContainer.removeView(preInitView);
                preInitContainer = null;
                preInitView = null;
            }
        } catch (Exception e) {}
    }

    /**
     * Factory for the hosted fragment; subclasses override it to supply a different HyperFragment.
     */
    public HyperFragment getHyperFragment() {
        return new HyperFragment();
    }

    /**
     * Once a fragment exists, back presses go to it; the activity's default handling runs only
     * before that.
     */
    @Override
    public void onBackPressed() {
        if (hyperFragment != null) {
            hyperFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jp_hyper_activity_payments);
        // A null bundle means a first launch, so the fragment is built from the intent extras.
        // Otherwise the saved copy is looked up under CURRENT_FRAGMENT, falling back to the saved
        // params bundle.
        if (savedInstanceState == null) {
            loadFragment(getIntent().getExtras());
        } else {
            hyperFragment = (HyperFragment) getSupportFragmentManager().getFragment(savedInstanceState, "CURRENT_FRAGMENT");
            if (hyperFragment == null) {
                loadFragment(savedInstanceState.getBundle("params"));
            }
            // The activity is a new instance here, so it registers itself again as the restored
            // fragment's callback.
            hyperFragment.setDortarixCallback(this);
        }
    }

    /**
     * Passes the fragment's result code and data through unchanged and closes the activity.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save state
        outState.putBundle("params", getIntent().getExtras());
        // Stores the fragment under the key that onCreate reads back; the extras saved just above
        // feed its fallback path.
        getSupportFragmentManager().putFragment(outState, "CURRENT_FRAGMENT", hyperFragment);
        super.onSaveInstanceState(outState);
    }

}
