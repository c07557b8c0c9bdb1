/*
 * Declares getters that expose the header's root view, its Context and each header element: data
 * binding, toolbar, Lottie background, profile and search icons, search bar binding, cart views,
 * address text, unread-message count and background image. Code written against this interface can
 * reach every one of these elements through it.
 */
package in.calteria.homepage.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ConstraintTextImageBinding;
import app.ui.binding.IncludedContentLayoutBinding;

import com.airbnb.lottie.LottieAnimationView;

public interface HeaderViewInterFace {
    View getRoot();

    Context getContext();

    IncludedContentLayoutBinding getHeaderDataView();

    Toolbar getHomeToolBar();

    LottieAnimationView getBackgroundLottieView();

    ImageView getProfileIcon();

    ImageView getSearchIcon();

    ConstraintTextImageBinding getHomeSearchBar();

    ImageView getCartStatusView();

    TextView getAddressTextView();

    ImageView getGlobalCartIcon();

    TextView getUnReadMessagesCountTv();

    ImageView getBackgroundImageView();
}
