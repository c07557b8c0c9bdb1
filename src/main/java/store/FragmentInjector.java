/*
 * Contract for supplying dependencies to addons fragments and variant selector bottom sheet
 * fragments.
 */
package store;

import com.calteria.store.sku.AddonsFragment;
import com.calteria.store.sku.VariantSelectorBottomSheetFragment;

public interface FragmentInjector {
    void injectAddons(AddonsFragment fragment);
    void injectVariantSelector(VariantSelectorBottomSheetFragment fragment);

}
