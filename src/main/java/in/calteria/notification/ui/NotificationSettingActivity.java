/*
 * Shows the notification settings screen from its layout, and swaps in its own exit animation when
 * the user goes back.
 */
package in.calteria.notification.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.calteria.user.R;

public final class NotificationSettingActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; an enter animation of 0 means no animation.
        overridePendingTransition(0, 2130772035);
    }

    @java.lang.Override
    public void onCreate(@org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
    }
}
