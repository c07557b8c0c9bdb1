/*
 * Declares one abstract method per screen, three activities and two fragments, and each method
 * returns the type it binds. Each method name matches an OrderListingBindingModule_Bind class in
 * this package that defines the AndroidInjector subcomponent for that screen.
 */
package in.calteria.revampedorderlisting.di;

import com.calteria.activities.SupportChatActivity;
import com.calteria.faq.FaqActivity;
import com.calteria.fragments.TaskChatFragment;

import in.calteria.editOrderConfirmation.EditOrderConfirmationActivity;
import in.calteria.revampedorderlisting.OrderListingFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Module to add the fragments and activities under OrderListing
 */
public abstract class OrderListingBindingModule {

    public abstract @NotNull OrderListingFragment bindOrderListingFragment();

    /**
     * The method name says EditItem, but the type is EditOrderConfirmationActivity, and the
     * matching holder class takes the method's name.
     */
    public abstract @NotNull EditOrderConfirmationActivity bindEditItemConfirmationActivity();

    public abstract @NotNull FaqActivity bindFaqActivity();

    public abstract @NotNull TaskChatFragment bindTaskChatFragment();

    public abstract @NotNull SupportChatActivity bindSupportChatActivity();
}
