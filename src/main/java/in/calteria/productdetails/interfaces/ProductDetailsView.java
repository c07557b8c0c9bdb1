/*
 * Display contract for the product details screen. It covers loading, error and content states,
 * the header and spy-scroll text, normal and sticky widget lists, cart-limit messages and bottom
 * sheets, the snackbar and discounts. Most regions have separate show and hide methods, such as
 * showLoading and hideLoading.
 */
package in.calteria.productdetails.interfaces;

import com.calteria.pojo.SpanText;
import com.calteria.pojo.cart.CartItem;

import in.calteria.globalCart.CartType;
import in.calteria.home.http.HomeScreenWidget;
import in.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo;
import in.calteria.store.udf.UDFDiscount;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.feedback.action.ScreenAction;

import org.jetbrains.annotations.NotNull;

public interface ProductDetailsView {
   void hideContent();

   void hideError();

   void hideLoading();

   void hideScroller();

   void hideStickyWidgets();

   void hideWidgets();

   void initSnackbar(@NotNull PresenterRevampSnackBarInfo snackBarInfo);

   void initUdf(@NotNull UDFDiscount udfDiscount);

   void maxItemReachedOrDegradeFromMaxItemUpdateItems(CartItem cartItem);

   void maxItemVariantOrProductIsRemovedCompletelyFromCart(String title, String message);

   void refreshProductDetailsHeader();

   void setHeader(@NotNull SpanText spanText);

   void setRecyclerListener();

   void setSpyScrollClickListener();

   void setSpyScrollVisibility(int visibility);

   void showContent();

   void showError(Throwable throwable);

   void showGlobalCartBottomSheet(@NotNull CartType cartType, String title, String message, @NotNull ScreenAction screenAction,
         @NotNull Function0<Unit> onDismiss);

   void showLoading();

   /**
    * title and message are marked non-null, while both button texts and maxItemCount's meaning are
    * left to the implementation.
    */
   void showMaxCartToolTip(@NotNull String title, @NotNull String message, int maxItemCount, String primaryButtonText,
         String secondaryButtonText, @NotNull Function0<Unit> onDismiss);

   void showSpyScroll(@NotNull SpanText spanText);

   /**
    * Takes a list of any HomeScreenWidget subtype, kept apart from the list given to showWidgets.
    */
   void showStickyWidgets(@NotNull List<? extends HomeScreenWidget> widgets);

   void showWidgets(@NotNull List<? extends HomeScreenWidget> widgets);
}
