/*
 * Application base class on Dagger's DaggerApplication that runs startup work in onCreate: the
 * superclass setup first, then a Timber tree is planted, then each Initializer from initializers()
 * gets init() in list order with its class name logged, and finally activity lifecycle callbacks
 * are registered.
 */
package in.calteria.app;

import dagger.android.support.DaggerApplication;

import in.calteria.app.firebaseRemoteConfig.FetchFirebaseRemoteConfigValuesCallbacks;
import in.calteria.app.firebaseRemoteConfig.FirebaseRemoteConfigInitializer;
import in.calteria.o11y.O11yInitializer;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public abstract class CalteriaApplication extends DaggerApplication {
    @NotNull
    public List<Initializer> initializers() {
        // A new list on every call; its order is the order in which init() runs.
        return CollectionsKt.listOf(new FirebaseRemoteConfigInitializer(),new O11yInitializer());
    }

    private final void initializeTimber() {
        LogNothingTree tree = new LogNothingTree();
        Timber.Forest timber = Timber.Forest;
        timber.plant(tree);
        timber.d("Planted a %s Timber tree", tree.getClass().getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted before the loop so the log lines written around and during each init() reach the
        // tree.
        initializeTimber();
        Iterator it = initializers().iterator();
        while (it.hasNext()) {
            Initializer initializer = (Initializer) it.next();
            Timber.Forest forest = Timber.Forest;
            forest.i("Running %s", initializer.getClass().getSimpleName());
            initializer.init();
        }
        registerActivityLifecycleCallbacks(new FetchFirebaseRemoteConfigValuesCallbacks());

    }
}
