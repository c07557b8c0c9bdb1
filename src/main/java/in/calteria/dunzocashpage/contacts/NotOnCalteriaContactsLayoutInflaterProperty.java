/*
 * Exposes the adapter's layoutInflater field as a Kotlin mutable property reference, reading and
 * writing the field directly on the adapter passed to the constructor.
 */
package in.calteria.dunzocashpage.contacts;

import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Property reference to the adapter's layoutInflater.
final class NotOnCalteriaContactsLayoutInflaterProperty extends MutablePropertyReference0
{
    NotOnCalteriaContactsLayoutInflaterProperty(final NotOnCalteriaContactsAdapter adapter) {
        super(adapter);
    }
    
    @Override
    public final String getName() {
        return "layoutInflater";
    }
    
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(NotOnCalteriaContactsAdapter.class);
    }
    
    @Override
    public final String getSignature() {
        return "getLayoutInflater()Landroid/view/LayoutInflater;";
    }
    
    /**
     * A null field, as before the first onCreateViewHolder, makes this throw
     * UninitializedPropertyAccessException instead of returning null.
     */
    @Override
    public final Object get() {
        final LayoutInflater layoutInflater = ((NotOnCalteriaContactsAdapter)this.receiver).layoutInflater;
        if (layoutInflater == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutInflater");
        }
        return layoutInflater;
    }
    
    /**
     * Any value that is not a LayoutInflater fails the cast with ClassCastException, while null
     * passes the cast and is stored.
     */
    @Override
    public final void set(final Object value) {
        ((NotOnCalteriaContactsAdapter)this.receiver).layoutInflater = (LayoutInflater)value;
    }
}
