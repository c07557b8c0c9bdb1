/*
 * Defines the map key annotation that turns a ViewModel class into the key of an IntoMap binding.
 */
package in.calteria.revampedageverification.finalverification.di;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the annotation readable by reflection, and METHOD targets the binding
 * methods.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@MapKey
public @interface ViewModelKey {

    /**
     * The class given here becomes the map key.
     */
    Class<? extends ViewModel> value();
}
