/*
 * Lets Kotlin reflection read and write the attachListener field of one bound
 * CalteriaCashHeaderWidgetLayout, the receiver handed to the constructor. get and set cast that
 * receiver and touch the field directly. getName, getOwner and getSignature describe the property
 * as a getter on the layout class.
 */
package in.calteria.dunzocashpage.widgets;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import in.calteria.home.analytics.WidgetAttachedToWindowListener;

final class CalteriaCashHeaderAttachListenerProperty extends MutablePropertyReference0 
{
    @Override
    public final Object get()
    {
        WidgetAttachedToWindowListener listener = ((CalteriaCashHeaderWidgetLayout)receiver).attachListener;
        // When the field is null, Intrinsics.throwUninitializedPropertyAccessException is called
        // with the property name before the value is returned.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("attachListener");
        }
        return listener;
    }

    
    /**
     * There is no null check here: storing null is allowed, and only the next get reports it.
     */
    public final void set(Object object)
    {
        ((CalteriaCashHeaderWidgetLayout)receiver).attachListener = (WidgetAttachedToWindowListener)object;
    }

    
    CalteriaCashHeaderAttachListenerProperty(CalteriaCashHeaderWidgetLayout layout)
    {
        super(layout);
    }

    
    @Override
    public final String getName()
    {
        return "attachListener";
    }

    
    @Override
    public final KDeclarationContainer getOwner()
    {
        // The owner is looked up from the layout's Java class each time it is requested.
        return Reflection.getOrCreateKotlinClass(CalteriaCashHeaderWidgetLayout.class);
    }

    
    @Override
    public final String getSignature()
    {
        return "getAttachListener()Lin/calteria/home/analytics/WidgetAttachedToWindowListener;";
    }
}
