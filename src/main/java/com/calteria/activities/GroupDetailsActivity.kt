package com.calteria.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calteria.user.R

/**
 * The chat's group details, opened by the chat's OPEN_GROUP_DETAILS action. The action hands on no
 * task or group, so the screen shows its title alone.
 */
class GroupDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.group_details) })
    }
}
