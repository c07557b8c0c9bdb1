/*
 * Shows a promotion screen through view binding. The proceed button opens SkuStoreActivity with
 * request code 1395 and forwards all of this activity's intent extras to it. It then finishes this
 * activity at once, so the store screen replaces it.
 */
package com.calteria.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calteria.store.SkuStoreActivity;
import com.calteria.user.R;
import com.calteria.user.databinding.ActivityOthersPromotionBinding;

public final class OthersPromotionActivity extends BaseActivity {
    private ActivityOthersPromotionBinding mBinding;
    private static String defaultTitle = "";

    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityOthersPromotionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.proceedButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OthersPromotionActivity.this.startActivityForResult(new Intent(OthersPromotionActivity.this, SkuStoreActivity.class).putExtras(OthersPromotionActivity.this.getIntent().getExtras()), 1395);
                OthersPromotionActivity.this.finish();
            }
        });
    }
}
