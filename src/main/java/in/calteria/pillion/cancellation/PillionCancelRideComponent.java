/*
 * Activity-scoped component whose single method fills the injected fields of a PillionCancellation
 * fragment.
 */
package in.calteria.pillion.cancellation;

@in.calteria.home.di.ActivityScope()
public interface PillionCancelRideComponent {

    void inject(@org.jetbrains.annotations.NotNull()
                in.calteria.pillion.cancellation.PillionCancellation fragment);
}
