/*
 * Displays a list of AddressGroup entries in a RecyclerView as saved-address rows, recent-address
 * rows, search-prediction rows and section headers. getItemViewType turns each entry's
 * AddressGroup.Type into one of five int codes, onCreateViewHolder inflates a layout and holder
 * for that code, and onBindViewHolder fills the holder by checking the code the holder was created
 * with. The list and Callbacks given to the constructor are kept by reference and read again at
 * bind and click time. Clicks go back through Callbacks with the row's current adapter position,
 * and a stale-cart hint text is animated at most once per adapter.
 */
package in.calteria.location;

import com.calteria.user.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pojo.Addresses;
import com.calteria.utils.StringUtils;

import app.images.ImageLoadRequest;

import in.calteria.others.AddressGroup;

import java.util.List;


import util.DescriptionParts;

public class ShowLocationsAdapter extends RecyclerView.Adapter {
    /**
     * Int view-type codes handed to RecyclerView; they mirror AddressGroup.Type so
     * getItemViewType, onCreateViewHolder and onBindViewHolder agree on one numbering.
     */
    private static final int SAVED_TITLE_TYPE = 0;
    private static final int RECENT_TITLE_TYPE = 1;
    private static final int SAVED_LOCATION_TYPE = 2;
    private static final int RECENT_LOCATION_TYPE = 3;
    private static final int SEARCHED_LOCATION_TYPE = 4;
    private Callbacks callBacks;
    private List<AddressGroup> addressTypes;
    private LayoutInflater inflater;
    /**
     * Adapter-wide flag, set once the stale-cart text animation has started and never reset, so at
     * most one row per adapter instance ever shows that text.
     */
    private boolean textAnimationShown;

    /**
     * The list is kept by reference, so changes made to it by the caller show up at the next bind
     * or click, and getItemCount treats a null list as empty.
     */
    public ShowLocationsAdapter(@NonNull Context context, List<AddressGroup> list, Callbacks callbacks) {
        this.inflater = LayoutInflater.from(context);
        this.addressTypes = list;
        this.callBacks = callbacks;
    }

    /**
     * Bolds characters 0 to finalIndex of text; finalIndex must not exceed text.length() or
     * setSpan rejects the range.
     */
    private SpannableStringBuilder getSpannableStringBuilder(int finalIndex, String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, finalIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * Returns a color string that always starts with '#': null gives the fixed fallback "#FFF7E3",
     * "FF0000" becomes "#FF0000" and "#FF0000" is returned unchanged.
     */
    private String parseSafe(String color) {
        String colorStr = "#FFF7E3";
        if (color == null) {
            return colorStr;
        }
        if (color.startsWith("#")) {
            colorStr = color;
        } else {
            colorStr = "#" + color;
        }
        return colorStr;
    }

    private DescriptionParts splitDescription(CharSequence charSequence) {
        if (StringUtils.isBlankText(charSequence))
            return DescriptionParts.of("", "");
        try {

            String[] splitStr = charSequence.toString().replaceAll("\n", " ").split(",", 2);
            if (splitStr.length == 1)
                return DescriptionParts.of(splitStr[0], splitStr[0]);
            else
                return DescriptionParts.of(splitStr[0], StringUtils.emptyIfNull(splitStr[1]).trim());
        } catch (Exception e) {
            e.printStackTrace();
            return DescriptionParts.of("", "");

        }

    }


    @Override
    public int getItemCount() {
        if (this.addressTypes != null)
            return this.addressTypes.size();
        return 0;
    }

    /**
     * Any Type not matched below falls back to SAVED_LOCATION_TYPE, which matches the fallback
     * holder built in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        AddressGroup.Type type = addressTypes.get(position).getType();
        if (AddressGroup.Type.SAVED_TITLE_TYPE == type) {
            return SAVED_TITLE_TYPE;
        } else if (AddressGroup.Type.RECENT_TITLE_TYPE == type) {
            return RECENT_TITLE_TYPE;
        } else if (AddressGroup.Type.SAVED_LOCATION_TYPE == type) {
            return SAVED_LOCATION_TYPE;
        } else if (AddressGroup.Type.RECENT_LOCATION_TYPE == type) {
            return RECENT_LOCATION_TYPE;
        } else if (AddressGroup.Type.SEARCHED_LOCATION_TYPE == type) {
            return SEARCHED_LOCATION_TYPE;
        } else {
            return SAVED_LOCATION_TYPE;
        }
    }


    /**
     * Framework entry point; every holder comes from onCreateViewHolder, which only builds
     * GenericVH subclasses, so the cast holds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((GenericVH) holder, position);
    }

    /**
     * Dispatches on the code stored in the holder at creation rather than re-reading the entry
     * type, so a holder is only ever cast to the class built for its code; RECENT_TITLE_TYPE
     * holders get no binding.
     */
    public void onBindViewHolder(@NonNull GenericVH holder, int position) {
        if (holder.viewType == SAVED_TITLE_TYPE) {
            SavedLocationViewHolder vh = (SavedLocationViewHolder) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vh.savedTitleRoot.getLayoutParams();

            vh.savedTitleRoot.setLayoutParams(layoutParams);
        }
        if (holder.viewType == SAVED_LOCATION_TYPE) {
            SavedLocationItemViewHolder vh = (SavedLocationItemViewHolder) holder;
            Addresses mAddresses = this.addressTypes.get(position).getAddresses();
            // A missing address or tag shows the default home icon and the home string; otherwise
            // the tag is shown as given and only its lowercase form picks the icon, e.g. "Office"
            // is displayed as "Office" and matches "office" for the briefcase icon.
            if (null != vh.savedAs) {
                if ((mAddresses == null) || (mAddresses.getTag() == null)) {
                    vh.addressIcon.setImageResource(R.drawable.vd_home_bk);
                    vh.savedAs.setText(R.string.home);
                } else {
                    vh.savedAs.setText(mAddresses.getTag());
                    String pureTag = mAddresses.getTag().toLowerCase();
                    switch (pureTag) {
                        case "home":
                            vh.addressIcon.setImageResource(R.drawable.vd_home_bk_small);
                            break;
                        case "office":
                            vh.addressIcon.setImageResource(R.drawable.vd_briefcase);
                            break;
                        default:
                            vh.addressIcon.setImageResource(R.drawable.vd_home_bk);
                            break;
                    }
                }
            }
            if (null != vh.addressLine) {
                if (mAddresses != null)
                    vh.addressLine.setText(mAddresses.getAddressLineWithFloorNumber());
                else
                    vh.addressLine.setText("");
            }

            // Holders are recycled, so every branch sets the stale-cart views' visibility
            // explicitly; otherwise a row without a stale cart could keep a previous row's hint.
            if (mAddresses != null && mAddresses.getStaleCartUiModel() != null) {
                vh.staleCartView.setVisibility(View.VISIBLE);
                new ImageLoadRequest.ImageRequestBuilder(vh.staleCartIcon, mAddresses.getStaleCartUiModel().getStaleCartIcon()).loadWithState();
                // showAnimation is asked at every bind, but the flag lets only the first
                // stale-cart row bound while it returns true show the text.
                if (callBacks.showAnimation() && !textAnimationShown) {
                    textAnimationShown = true;
                    vh.staleCartText.setVisibility(View.VISIBLE);
                    vh.staleCartText.setText(mAddresses.getStaleCartUiModel().getStaleCartText());
                    // After a 3000 ms delay the text slides to translationX 0; when the slide ends
                    // the listener notifies the callbacks and hides the text again.
                    vh.staleCartText.postOnAnimationDelayed(() -> vh.staleCartText.animate()
                            .translationX(0).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    callBacks.onAnimationEnd();
                                    vh.staleCartText.setVisibility(View.GONE);
                                }
                            }), 3000);
                } else {
                    // Rows bound after the animation has been used, or while showAnimation is
                    // false, keep the icon but hide the text.
                    vh.staleCartText.setVisibility(View.GONE);
                }
            } else {
                vh.staleCartView.setVisibility(View.GONE);
            }

        }

        if (holder.viewType == RECENT_LOCATION_TYPE) {
            RecentLocationItemViewHolder vh = (RecentLocationItemViewHolder) holder;
            if (null != vh.savedAs) {
                // Title falls back to the home string when there is no address or no title or
                // locality; the address line falls back to empty text.
                if (this.addressTypes.get(position).getAddresses() != null && this.addressTypes.get(position).getAddresses().getOnlyTitleOrLocality() != null)
                    vh.savedAs.setText(this.addressTypes.get(position).getAddresses().getOnlyTitleOrLocality());
                else
                    vh.savedAs.setText(R.string.home);
            }


            if (null != vh.addressLine) {
                if (this.addressTypes.get(position).getAddresses() != null && this.addressTypes.get(position).getAddresses().getAddress_line() != null) {
                    vh.addressLine.setText(this.addressTypes.get(position).getAddresses().getAddress_line());
                } else
                    vh.addressLine.setText("");
            }

        }
        if (holder.viewType == SEARCHED_LOCATION_TYPE) {
            SearchedLocationItemViewHolder vh = (SearchedLocationItemViewHolder) holder;
            Object mSearchAddressObject = this.addressTypes.get(position).getSearchAddress() != null ? this.addressTypes.get(position).getSearchAddress() : null;
            // The search payload is treated as a LocationPrediction; a null payload leaves both
            // text views empty and hides the timings strip.
            LocationPrediction prediction = (LocationPrediction) mSearchAddressObject;
            if (null != vh.savedAs) {
                vh.savedAs.setText(prediction != null ? prediction.primaryText : "");
            }
            if (null != vh.addressLine) {
                vh.addressLine.setText(prediction != null ? prediction.secondaryText : "");


            }
            if (vh.timings != null) {

                if (prediction == null || prediction.timing == null) {
                    vh.timings.setVisibility(View.GONE);
                } else {
                    vh.timings.setVisibility(View.VISIBLE);
                    // Title and subtitle are joined with a space and only the title part is
                    // bolded, e.g. title "Open" and subtitle "till 9" give "Open till 9" with
                    // characters 0 to 4 bold; if either is null timingText is not set in this
                    // bind.
                    if (prediction.timing.getTitle() != null && prediction.timing.getSubtitle() != null) {
                        String text = prediction.timing.getTitle() + " " + prediction.timing.getSubtitle();

                        SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder(prediction.timing.getTitle().length(), text);
                        vh.timingText.setText(spannableStringBuilder);

                    }
                    if (prediction.timing.getImage_url() != null) {
                        new ImageLoadRequest.ImageRequestBuilder(vh.warningIcon, prediction.timing.getImage_url()).loadWithState();

                    }
                    // parseSafe only adds the '#', so a background value that is not a valid color
                    // string makes Color.parseColor throw IllegalArgumentException.
                    vh.timings.setBackgroundColor(Color.parseColor(parseSafe(prediction.timing.getBg_color())));
                }
            }
        }
    }


    @NonNull
    @Override
    public GenericVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved and searched rows share layout_location_item; each holder looks up only the views
        // it uses.
        if (viewType == SAVED_TITLE_TYPE) {
            View view = inflater.inflate(R.layout.saved_location_item, parent, false);
            return new SavedLocationViewHolder(view, viewType);
        } else if (viewType == RECENT_TITLE_TYPE) {
            View view = inflater.inflate(R.layout.layout_recentsearches_title, parent, false);
            return new RecentSearchesViewHolder(view, viewType);
        } else if (viewType == SAVED_LOCATION_TYPE) {
            View view = inflater.inflate(R.layout.layout_location_item, parent, false);
            return new SavedLocationItemViewHolder(view, viewType);
        } else if (viewType == RECENT_LOCATION_TYPE) {
            View view = inflater.inflate(R.layout.layout_recent_location_item, parent, false);
            return new RecentLocationItemViewHolder(view, viewType);
        } else if (viewType == SEARCHED_LOCATION_TYPE) {
            View view = inflater.inflate(R.layout.layout_location_item, parent, false);
            return new SearchedLocationItemViewHolder(view, viewType);
        } else {
            // An unknown code builds a saved-location row and stores SAVED_LOCATION_TYPE in the
            // holder, so binding treats it as a saved address.
            View view = inflater.inflate(R.layout.layout_location_item, parent, false);
            return new SavedLocationItemViewHolder(view, SAVED_LOCATION_TYPE);
        }

    }

    /**
     * Supplied by the host; the click methods receive the row's adapter position and entry data,
     * and showAnimation and onAnimationEnd drive the one-time stale-cart text.
     */
    public interface Callbacks {
        void onRecentAddressClicked(Addresses addresses);

        void onSavedAddressClicked(int indexClicked, Addresses addresses);

        void onSearchedResultClicked(LocationPrediction mLocation, int indexClicked);

        void onStaleCartAddressClicked(int indexClicked, Addresses addresses);

        void onAnimationEnd();

        boolean showAnimation();
    }

    /**
     * Holder for the saved-addresses header row.
     */
    public class SavedLocationViewHolder extends GenericVH {
        private RelativeLayout savedTitleRoot;

        public SavedLocationViewHolder(View view, int viewType) {
            super(view, viewType);
            savedTitleRoot = view.findViewById(R.id.saved_title_root);
        }
    }

    /**
     * Holder for a saved-address row, including the stale-cart strip; the whole row root is the
     * click target.
     */
    public class SavedLocationItemViewHolder extends GenericVH implements View.OnClickListener {
        ImageView addressIcon;
        TextView savedAs;
        TextView addressLine;
        RelativeLayout savedLocationRoot;
        View staleCartView;
        TextView staleCartText;
        ImageView staleCartIcon;

        public SavedLocationItemViewHolder(View view, int viewType) {
            super(view, viewType);
            this.addressIcon = view.findViewById(R.id.account_state_icon);
            this.savedAs = view.findViewById(R.id.address_location_item_tag_view);
            this.addressLine = view.findViewById(R.id.address_location_item_address_view);
            this.savedLocationRoot = view.findViewById(R.id.location_item_root);
            this.staleCartView = view.findViewById(R.id.root_stale_location);
            this.staleCartText = view.findViewById(R.id.stale_location_text);
            this.staleCartIcon = view.findViewById(R.id.stale_location_icon);
            savedLocationRoot.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {

            // NO_POSITION means the holder is no longer bound to an item, so the click is dropped;
            // the size check guards against a list that shrank since binding.
            int indexClicked = getBindingAdapterPosition();
            if (indexClicked == RecyclerView.NO_POSITION)
                return;
            if (callBacks != null && addressTypes != null && addressTypes.size() > indexClicked) {
                Addresses addresses = addressTypes.get(indexClicked).getAddresses();
                // A stale-cart model on the address routes the click to onStaleCartAddressClicked;
                // otherwise onSavedAddressClicked is called, which can receive a null address.
                if (addresses != null && addresses.getStaleCartUiModel() != null) {
                    callBacks.onStaleCartAddressClicked(indexClicked, addresses);
                } else {
                    callBacks.onSavedAddressClicked(indexClicked, addresses);
                }

            }
        }
    }

    /**
     * Holder for a search-prediction row, with the optional timings strip.
     */
    public class SearchedLocationItemViewHolder extends GenericVH implements View.OnClickListener {
        TextView savedAs;
        TextView addressLine;
        RelativeLayout savedLocationRoot;
        LinearLayout timings;
        TextView timingText;
        ImageView warningIcon;

        public SearchedLocationItemViewHolder(View view, int viewType) {
            super(view, viewType);
            this.savedAs = view.findViewById(R.id.address_location_item_tag_view);
            this.addressLine = view.findViewById(R.id.address_location_item_address_view);
            this.savedLocationRoot = view.findViewById(R.id.location_item_root);
            this.timings = view.findViewById(R.id.layout_timings);
            this.timingText = view.findViewById(R.id.timings);
            this.warningIcon = view.findViewById(R.id.warning_icon);
            savedLocationRoot.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // The search payload goes to the callback as stored in the entry, together with the
            // current position.
            if (callBacks != null && addressTypes.size() > getBindingAdapterPosition())
                callBacks.onSearchedResultClicked(addressTypes.get(getBindingAdapterPosition()).getSearchAddress(), getBindingAdapterPosition());

        }
    }

    /**
     * Holder for a recent-address row; clicking its root passes the entry's address to
     * onRecentAddressClicked.
     */
    public class RecentLocationItemViewHolder extends GenericVH implements View.OnClickListener {
        TextView savedAs;
        TextView addressLine;
        RelativeLayout recentLocationRoot;

        public RecentLocationItemViewHolder(View view, int viewType) {
            super(view, viewType);
            this.savedAs = view.findViewById(R.id.address_location_item_tag_view);
            this.addressLine = null;
            this.addressLine = view.findViewById(R.id.address_location_item_address_view);
            this.recentLocationRoot = view.findViewById(R.id.recent_location_item_root);
            recentLocationRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            if (callBacks != null && addressTypes.size() > getBindingAdapterPosition())
                callBacks.onRecentAddressClicked(addressTypes.get(getBindingAdapterPosition()).getAddresses());
        }
    }

    /**
     * Holder for the recent-searches header; it holds no views because nothing is bound into it.
     */
    public class RecentSearchesViewHolder extends GenericVH {
        public RecentSearchesViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

    /**
     * Base holder that records the view-type code it was created for, which onBindViewHolder and
     * its casts rely on.
     */
    public class GenericVH extends RecyclerView.ViewHolder {
        int viewType;

        public GenericVH(View view, int viewType) {
            super(view);
            this.viewType = viewType;

        }
    }
}
