/*
 * Abstract class with four abstract methods naming PillionActivity, BookMyRideFragment,
 * LookingForPartnerFragment and RideChargesFragment. Each matching PillionInjectorsModule_ class
 * declares the injector subcomponent and factory for that screen.
 */
package in.calteria.pillion.dependencies;

public abstract class PillionInjectorsModule {

    @org.jetbrains.annotations.NotNull
    public abstract in.calteria.pillion.PillionActivity pillionActivity();

    @org.jetbrains.annotations.NotNull
    public abstract in.calteria.pillion.bookmyride.BookMyRideFragment bookMyRideFragment();

    @org.jetbrains.annotations.NotNull
    public abstract in.calteria.pillion.lookingforpartner.LookingForPartnerFragment lookingForPartnerFragment();

    @org.jetbrains.annotations.NotNull
    public abstract in.calteria.pillion.ridecharges.RideChargesFragment rideChargesFragment();

    public PillionInjectorsModule() {
        super();
    }
}
