/*
 * Bundles configuration for two flows, marked by the others and pnd prefixes. Each flow gets a
 * CategorySelection, a LegalTerms and its own page-config type, OthersConfig or PndPageConfig.
 * Every field starts null and the getters return the stored objects.
 */
package com.calteria.pojo;

import com.calteria.utils.PndPageConfig;

import in.calteria.others.OthersConfig;

public class GlobalConfigResponse {

    /**
     * Both flows use the same CategorySelection and LegalTerms types, so one object can be set
     * into both flows' fields; only the page configs differ in type.
     */
    private CategorySelection othersCategorySelection;

    private LegalTerms othersLegalTerms;

    private OthersConfig othersPageConfig;

    private CategorySelection pndCategorySelection;

    private LegalTerms pndLegalTerms;

    private PndPageConfig pndPageConfig;

    public CategorySelection getOthersCategorySelection() {
        return othersCategorySelection;
    }

    public void setOthersCategorySelection(CategorySelection othersCategorySelection) {
        this.othersCategorySelection = othersCategorySelection;
    }

    public LegalTerms getOthersLegalTerms() {
        return othersLegalTerms;
    }

    public void setOthersLegalTerms(LegalTerms othersLegalTerms) {
        this.othersLegalTerms = othersLegalTerms;
    }

    public OthersConfig getOthersPageConfig() {
        return othersPageConfig;
    }

    public void setOthersPageConfig(OthersConfig othersPageConfig) {
        this.othersPageConfig = othersPageConfig;
    }

    public CategorySelection getPndCategorySelection() {
        return pndCategorySelection;
    }

    public void setPndCategorySelection(CategorySelection pndCategorySelection) {
        this.pndCategorySelection = pndCategorySelection;
    }

    public LegalTerms getPndLegalTerms() {
        return pndLegalTerms;
    }

    public void setPndLegalTerms(LegalTerms pndLegalTerms) {
        this.pndLegalTerms = pndLegalTerms;
    }

    public PndPageConfig getPndPageConfig() {
        return pndPageConfig;
    }

    public void setPndPageConfig(PndPageConfig pndPageConfig) {
        this.pndPageConfig = pndPageConfig;
    }

}
