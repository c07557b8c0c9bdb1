/*
 * Shows an estimate's pricing in a full-screen dialog with no title bar. The estimate travels
 * serialized in the fragment arguments, set by newInstance. onCreateView inflates the layout and
 * stores each view in a public field. It then reads the estimate back, makes both close targets
 * dismiss the dialog, and fills the slab rows and the estimate section. The bind methods read
 * those fields, so they must run after bindViews and readEstimateArgument. Slabs fill up to three
 * fixed rows, while the estimate's line items go through PricingEstimateAdapter into a
 * LinearListView.
 */
package com.calteria.dialogfragments;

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

import androidx.fragment.app.DialogFragment;

import com.calteria.R;
import com.calteria.adapters.PricingEstimateAdapter;
import com.calteria.pojo.createtask.Estimate;
import com.linearlistview.LinearListView;

import java.util.List;

import com.calteria.utils.ValueUtils;
import com.calteria.utils.ViewUtils;

public class PriceBreakdownFragment extends DialogFragment {

    public RelativeLayout closeContainer;
    public ImageView closeIcon;

    public TextView slabTitle;
    public RelativeLayout slabOneContainer;
    public TextView slabOnePrice;
    public TextView slabOneText;
    public RelativeLayout slabTwoContainer;
    public TextView slabTwoPrice;
    public TextView slabTwoText;
    public RelativeLayout slabThreeContainer;
    public TextView slabThreePrice;
    public TextView slabThreeText;

    public TextView estimateTitle;
    public LinearListView breakdownList;
    public TextView totalText;
    public TextView totalPrice;

    public Estimate estimate;

    /**
     * Stores the estimate under the "estimate" key, which readEstimateArgument reads back; keeping
     * it in the arguments lets the system rebuild the fragment with the same data.
     */
    public static PriceBreakdownFragment newInstance(Estimate estimate) {
        Bundle args = new Bundle();
        args.putSerializable("estimate", estimate);
        PriceBreakdownFragment fragment = new PriceBreakdownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps list indexes 0, 1 and 2 onto rows one, two and three, and shows no entry past the
     * third. A two-entry list, for example, shows rows one and two and leaves row three hidden. A
     * selected entry gets full text opacity and the slab price colour; an unselected entry keeps
     * the look the layout gives it.
     */
    public final void bindPricingSlabs(Estimate.Info info) {
        Estimate.Info.PricingSlabs pricingSlabs = info.getPricingSlabs();
        // With no slabs, the title and rows keep their layout defaults.
        if (!ValueUtils.isNotNull(pricingSlabs)) { // no pricing slabs
            return;
        }
        slabTitle.setText(pricingSlabs.getTitle());
        // Hides all three rows first, so only rows backed by an entry become visible; an empty
        // list leaves the title showing with no rows.
        ViewUtils.setGone(slabOneContainer, slabTwoContainer, slabThreeContainer);

        List<Estimate.Info.PricingSlabs.Data> data = pricingSlabs.getData();
        if (ValueUtils.isEmpty(data)) { // no values found
            return;
        }
        Estimate.Info.PricingSlabs.Data dataOne = data.get(0);
        ViewUtils.setVisible(slabOneContainer);
        slabOnePrice.setText(ValueUtils.formatPrice(dataOne.getPrice()));
        slabOneText.setText(dataOne.getText());
        if (dataOne.getSelected()) {
            slabOneText.setAlpha(1f);
            slabOnePrice.setTextColor(getResources().getColor(R.color.price_breakdown_slab_price));
        }

        // Each size check guards the matching get call, so a short list never reads past its end.
        if (data.size() > 1) {
            Estimate.Info.PricingSlabs.Data dataTwo = data.get(1);
            ViewUtils.setVisible(slabTwoContainer);
            slabTwoPrice.setText(ValueUtils.formatPrice(dataTwo.getPrice()));
            slabTwoText.setText(dataTwo.getText());
            if (dataTwo.getSelected()) {
                slabTwoText.setAlpha(1f);
                slabTwoPrice.setTextColor(getResources().getColor(R.color.price_breakdown_slab_price));
            }
        }

        if (data.size() > 2) {
            Estimate.Info.PricingSlabs.Data dataThree = data.get(2);
            ViewUtils.setVisible(slabThreeContainer);
            slabThreePrice.setText(ValueUtils.formatPrice(dataThree.getPrice()));
            slabThreeText.setText(dataThree.getText());
            if (dataThree.getSelected()) {
                slabThreeText.setAlpha(1f);
                slabThreePrice.setTextColor(getResources().getColor(R.color.price_breakdown_slab_price));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built in onCreateDialog, which is why it is
        // called here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PriceBreakdownDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // A window feature must be requested before content is set on the window, so it is done
        // right after the dialog is created.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_track_order_pickup, container);
        // The views must be bound and the estimate read before the two bind calls, which
        // dereference those fields.
        bindViews(rootView);
        readEstimateArgument();
        bindCloseActions();
        bindPricingEstimate();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Makes the dialog window fill the screen in both directions; this is done in onStart
        // because the dialog's window exists by then.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setAttributes(params);
    }

    public final void bindCloseActions() {
        // Both the surrounding container and the icon close the dialog. dismissAllowingStateLoss
        // lets a click that lands after state is saved still dismiss without throwing.
        com.jakewharton.rxbinding2.view.RxView.clicks(closeContainer).subscribe(this::onCloseLayoutClicked);
        com.jakewharton.rxbinding2.view.RxView.clicks(closeIcon).subscribe(this::onCloseIconClicked);
    }

    /**
     * Stops early when the estimate has no info, leaving both sections untouched, and after the
     * slabs when there is no pricing estimate. The total text and formatted total are set only
     * when a total exists, and the adapter only when the line-item list is not empty.
     */
    public final void bindPricingEstimate() {
        Estimate.Info info = this.estimate.getInfo();
        if (ValueUtils.isNull(info)) {
            return;
        }
        bindPricingSlabs(info);

        Estimate.Info.PricingEstimate pricingEstimate = info.getPricingEstimate();
        if (!ValueUtils.isNotNull(pricingEstimate)) { // no pricing estimate
            return;
        }
        estimateTitle.setText(pricingEstimate.getTitle());
        if (ValueUtils.isNotNull(pricingEstimate.getTotal())) {
            totalText.setText(pricingEstimate.getTotal().getText());
            totalPrice.setText(ValueUtils.formatTotal(pricingEstimate.getTotal().getPrice()));
        }

        if (!ValueUtils.isEmpty(pricingEstimate.getData())) {
            // The adapter gets its context from a view that is already bound.
            PricingEstimateAdapter breakdownAdapter = new PricingEstimateAdapter(totalText.getContext(), pricingEstimate.getData());
            breakdownList.setAdapter(breakdownAdapter);
        }
    }

    /**
     * Each id must exist in the inflated layout, because the bind methods use these fields without
     * null checks.
     */
    public final void bindViews(View rootView) {
        closeContainer = rootView.findViewById(R.id.fl_close_container);
        closeIcon = rootView.findViewById(R.id.iv_close_icon);

        slabTitle = rootView.findViewById(R.id.tv_slab_title);
        slabOneContainer = rootView.findViewById(R.id.rl_slab_one_container);
        slabOnePrice = rootView.findViewById(R.id.tv_slab_one_price);
        slabOneText = rootView.findViewById(R.id.tv_slab_one_text);
        slabTwoContainer = rootView.findViewById(R.id.rl_slab_two_container);
        slabTwoPrice = rootView.findViewById(R.id.tv_slab_two_price);
        slabTwoText = rootView.findViewById(R.id.tv_slab_two_text);
        slabThreeContainer = rootView.findViewById(R.id.rl_slab_three_container);
        slabThreePrice = rootView.findViewById(R.id.tv_slab_three_price);
        slabThreeText = rootView.findViewById(R.id.tv_slab_three_text);

        estimateTitle = rootView.findViewById(R.id.tv_estimate_title);
        breakdownList = rootView.findViewById(R.id.list_breakdown);
        totalText = rootView.findViewById(R.id.tv_total_text);
        totalPrice = rootView.findViewById(R.id.tv_total_price);
    }

    private void onCloseLayoutClicked(Object event) throws Exception {
        this.dismissAllowingStateLoss();
    }

    private void onCloseIconClicked(Object event) throws Exception {
        this.dismissAllowingStateLoss();
    }

    public final void readEstimateArgument() {
        // The arguments are read without a null check, so the fragment has to be created through
        // newInstance.
        this.estimate = (Estimate) getArguments().getSerializable("estimate");
    }
}
