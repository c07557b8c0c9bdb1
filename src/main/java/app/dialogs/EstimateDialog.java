/*
 * Shows a full-screen, untitled dialog that lays out a pricing estimate passed in as a serialized
 * argument. newInstance stores the Estimate in the argument bundle. onCreateView inflates the
 * layout, looks up its views and reads the Estimate back. It then wires the close controls and
 * fills up to three pricing slabs, a breakdown list and a total. The view references and the
 * Estimate are kept in fields, so each binding step depends on what the steps before it set, and
 * tapping either close control dismisses the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calteria.adapters.PricingEstimateAdapter;
import com.calteria.pojo.createtask.Estimate;
import com.calteria.user.R;
import com.calteria.utils.StringUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.ViewUtils;
import com.linearlistview.LinearListView;

import java.util.List;

import kotlin.Unit;

public class EstimateDialog extends DialogFragment {
    /**
     * Filled by loadEstimate from the argument bundle during onCreateView; bindPricing reads it,
     * so it has to be loaded before any binding happens.
     */
    public Estimate estimate;

    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public TextView slabTitle;

    public RelativeLayout slab1Layout;
    public TextView slab1Price;
    public TextView slab1Text;

    public RelativeLayout slab2Layout;
    public TextView slab2Price;
    public TextView slab2Text;

    public RelativeLayout slab3Layout;
    public TextView slab3Price;
    public TextView slab3Text;

    public TextView pricingTitle;
    public LinearListView breakdownList;
    public TextView totalText;
    public TextView totalPrice;

    /**
     * The Estimate travels in the arguments Bundle under the key "estimate", which loadEstimate
     * reads back; arguments are kept by the framework when it recreates the fragment, so the
     * estimate survives recreation.
     */
    public static EstimateDialog newInstance(Estimate estimate){
        Bundle bundle = new Bundle();
        bundle.putSerializable("estimate", estimate);

        EstimateDialog dialog = new EstimateDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Both close controls go through ViewUtils.throttledClicks and end in the same dismissal; the
     * views must already have been found by bindViews.
     */
    public final void subscribeClicks(){
        ViewUtils.throttledClicks(closeLayout).subscribe(this::dismissFromCloseLayout);
        ViewUtils.throttledClicks(closeIcon).subscribe(this::dismissFromCloseIcon);
    }

    public final void bindPricing() {
        Estimate.Info info = estimate.getInfo();

        // Without info nothing is bound, so the slab and pricing views stay as the layout defines
        // them.
        if(StringUtils.isNull(info)) {
            return;
        }

        // Slabs are bound before and independently of the pricing estimate, so they still show
        // when the pricing estimate is absent.
        bindPricingSlabs(info);
        Estimate.Info.PricingEstimate pricingEstimate = info.getPricingEstimate();

        if(StringUtils.isNotNull(pricingEstimate)) {
            pricingTitle.setText(pricingEstimate.getTitle());

            // Total text and price are set only when a total exists; this price goes through
            // formatRounded, while slab prices use formatPrice.
            if(StringUtils.isNotNull(pricingEstimate.getTotal())) {
                totalText.setText(pricingEstimate.getTotal().getText());
                totalPrice.setText(StringUtils.formatRounded(pricingEstimate.getTotal().getPrice()));
            }

            if(!StringUtils.isListEmpty(pricingEstimate.getData())) {
                // The adapter takes its Context from an already bound view; when the data list is
                // empty the breakdown list gets no adapter at all.
                PricingEstimateAdapter adapter = new PricingEstimateAdapter(totalText.getContext(), pricingEstimate.getData());
                breakdownList.setAdapter(adapter);
            }
        }
    }

    /**
     * Must run before any bind or subscribe method, since they all use these fields.
     */
    public final void bindViews(View view){
        closeLayout = view.findViewById(R.id.close_layout);
        closeIcon = view.findViewById(R.id.close_icon);
        slabTitle = view.findViewById(R.id.slab_title);

        slab1Layout = view.findViewById(R.id.slab_1_layout);
        slab1Price = view.findViewById(R.id.slab_1_price);
        slab1Text = view.findViewById(R.id.slab_1_text);

        slab2Layout = view.findViewById(R.id.slab_2_layout);
        slab2Price = view.findViewById(R.id.slab_2_price);
        slab2Text = view.findViewById(R.id.slab_2_text);

        slab3Layout = view.findViewById(R.id.slab_3_layout);
        slab3Price = view.findViewById(R.id.slab_3_price);
        slab3Text = view.findViewById(R.id.slab_3_text);

        pricingTitle = view.findViewById(R.id.pricing_title);
        breakdownList = view.findViewById(R.id.breakdown_list);
        totalText = view.findViewById(R.id.total_text);
        totalPrice = view.findViewById(R.id.total_price);
    }

    public final void bindPricingSlabs(Estimate.Info info) {
        Estimate.Info.PricingSlabs pricingSlabs = info.getPricingSlabs();

        if(StringUtils.isNotNull(pricingSlabs)) {
            slabTitle.setText(pricingSlabs.getTitle());
            // All three slabs are hidden first and then shown one by one for each entry present.
            // For example, two entries show slabs 1 and 2 while slab 3 stays gone, and any entries
            // past the third are not shown.
            ViewUtils.setGone(slab1Layout, slab2Layout, slab3Layout);

            List<Estimate.Info.PricingSlabs.Data> data = pricingSlabs.getData();

            if(!StringUtils.isListEmpty(data)) {
                Estimate.Info.PricingSlabs.Data data1 = data.get(0);
                ViewUtils.setVisible(slab1Layout);
                slab1Price.setText(StringUtils.formatPrice(data1.getPrice()));
                slab1Text.setText(data1.getText());

                // A selected entry gets full text opacity and the slab price colour; unselected
                // entries keep whatever alpha and colour the layout gives them.
                if(data1.getSelected()) {
                    slab1Text.setAlpha(1);
                    slab1Price.setTextColor(getResources().getColor(R.color.slab_price_color));
                }

                if(data.size() > 1) {
                    Estimate.Info.PricingSlabs.Data data2 = data.get(1);
                    ViewUtils.setVisible(slab2Layout);
                    slab2Price.setText(StringUtils.formatPrice(data2.getPrice()));
                    slab2Text.setText(data2.getText());

                    if(data2.getSelected()) {
                        slab2Text.setAlpha(1);
                        slab2Price.setTextColor(getResources().getColor(R.color.slab_price_color));
                    }
                }

                if(data.size() > 2) {
                    Estimate.Info.PricingSlabs.Data data3 = data.get(2);
                    ViewUtils.setVisible(slab3Layout);
                    slab3Price.setText(StringUtils.formatPrice(data3.getPrice()));
                    slab3Text.setText(data3.getText());
                    if(data3.getSelected()) {
                        slab3Text.setAlpha(1);
                        slab3Price.setTextColor(getResources().getColor(R.color.slab_price_color));
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style and the EstimateDialog theme are set in onCreate, before
        // onCreateDialog builds the dialog that uses them.
        setStyle(STYLE_NO_TITLE, R.style.EstimateDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // requestFeature has to be called before the window content is set, which is why the title
        // is removed here rather than after the view is created.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_estimate, container);
        // Order matters: views are bound before anything touches them, and the Estimate is loaded
        // before bindPricing reads it.
        bindViews(view);
        loadEstimate();
        subscribeClicks();
        bindPricing();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The window fills the screen in both dimensions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setAttributes(layoutParams);
    }

    /**
     * The emitted click value is ignored; dismissAllowingStateLoss closes the dialog even after
     * the host state has been saved, where plain dismiss would throw.
     */
    private void dismissFromCloseLayout(Object unit){
        dismissAllowingStateLoss();
    }

    private void dismissFromCloseIcon(Object unit){
        dismissAllowingStateLoss();
    }

    public final void loadEstimate(){
        // Uses the same "estimate" key that newInstance writes, so the key must change in both
        // places together or estimate will not be found.
        estimate = (Estimate) CalteriaUtils.getSerializableCompat(getArguments(), "estimate", Estimate.class);
    }
}
