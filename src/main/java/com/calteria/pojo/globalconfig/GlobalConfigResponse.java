/*
 * Groups four configuration sections (others page, category selection, legal terms and page
 * config) behind plain getters and setters. Each section is null until set.
 */
package com.calteria.pojo.globalconfig;

import com.calteria.pojo.CategorySelection;
import com.calteria.pojo.LegalTerms;
import com.calteria.utils.PndPageConfig;

import in.calteria.others.OthersConfig;

public class GlobalConfigResponse {

    /**
     * Sections are held by reference, so a getter returns the very object its setter stored, and
     * changes made through it are shared.
     */
    private OthersConfig othersPageConfig;

    private CategorySelection pndCategorySelection;

    private LegalTerms pndLegalTerms;

    private PndPageConfig pndPageConfig;

    public OthersConfig getOthersPageConfig() {
        return othersPageConfig;
    }

    public CategorySelection getPndCategorySelection() {
        return pndCategorySelection;
    }

    public LegalTerms getPndLegalTerms() {
        return pndLegalTerms;
    }

    public PndPageConfig getPndPageConfig() {
        return pndPageConfig;
    }

    public void setOthersPageConfig(OthersConfig othersPageConfig) {
        this.othersPageConfig = othersPageConfig;
    }

    public void setPndCategorySelection(CategorySelection pndCategorySelection) {
        this.pndCategorySelection = pndCategorySelection;
    }

    public void setPndLegalTerms(LegalTerms pndLegalTerms) {
        this.pndLegalTerms = pndLegalTerms;
    }

    public void setPndPageConfig(PndPageConfig pndPageConfig) {
        this.pndPageConfig = pndPageConfig;
    }
}
