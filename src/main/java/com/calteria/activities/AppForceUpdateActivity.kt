/*
 * Shows a screen that blocks the app until it is updated. It has a title, a subtitle and a
 * greyscale image, and its button opens the app's store listing. launch packs the texts into
 * extras, and onCreate injects dependencies, reads those extras and binds the views. Between
 * onStart and onStop it listens for config preference changes. On each change it checks the stored
 * update flags again: it closes the screen once the update is no longer forced, or else reloads
 * the texts from stored update JSON and binds them again. Back presses are ignored, so only that
 * check or leaving for the store takes the user off this screen.
 */
package com.calteria.activities

import com.calteria.user.R
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import appupdate.di.AppUpdateInjector
import appupdate.di.DaggerAppUpdateComponent
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.ConfigSyncHub
import com.google.gson.Gson
import com.calteria.user.databinding.ActivityForceUpdateBinding
import app.images.ImageLoadRequest
import `in`.core.appupdater.api.GetAppUrlApi
import `in`.calteria.extensions.fastLazy
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.util.UpdateData
import logging.CrashlyticsLogger
import io.reactivex.disposables.CompositeDisposable

class AppForceUpdateActivity : AppCompatActivity() {

    @JvmField var appUrlApi: GetAppUrlApi? = null
    /**
     * Built lazily on first use in onCreate, from the application component's base subcomponent.
     */
    private val component: AppUpdateInjector by lazy {
        DaggerAppUpdateComponent.builder()
            .baseSubcomponent(ChatApplication.appComponent.baseSubcomponent)
            .build()
    }
    private lateinit var title: String
    private lateinit var subTitle: String
    private lateinit var imageUrl: String
    private lateinit var context: Context

    private lateinit var binding: ActivityForceUpdateBinding

    private lateinit var compositeDisposable: CompositeDisposable
    private val schedulersProvider: DefaultSchedulersProvider by fastLazy { DefaultSchedulersProvider }

    companion object {
        /**
         * A null title or subtitle is replaced by the default resource strings, and a null image
         * url by an empty string. This means all three keys are always present when
         * readIntentExtras runs.
         */
        fun launch(
            activity: Activity,
            title: String?,
            subTitle: String?,
            imageUrl: String?
        ) {
            val bundle = Bundle()
            bundle.putString(
                "TITLE_TYPE", title ?: activity.resources.getString(R.string.force_update_title)
            )
            bundle.putString(
                "SUBTITLE_TYPE",
                subTitle ?: activity.resources.getString(R.string.force_update_subtitle)
            )
            bundle.putString("IMAGE_URL", imageUrl ?: "")
            val intent = Intent(activity, AppForceUpdateActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            // Enter animation is R.anim.stay and the exit animation id is 0, so the leaving screen
            // has no custom animation.
            activity.overridePendingTransition(R.anim.stay, 0)
        }
    }

    private fun openStore(activity: AppForceUpdateActivity, view: View) {
        val packageName = activity.packageName
        try {
            activity.startActivity(
                Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.packageName))
            )
        } catch (unused: ActivityNotFoundException) {
            activity.startActivity(
                Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        component.injectActivity(this)
        super.onCreate(bundle)
        binding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before readIntentExtras, which uses context for fallback strings; reading a
        // lateinit property before assignment throws.
        context = this
        readIntentExtras()
        bindContent()
    }

    override fun onStart() {
        super.onStart()
        // A new container is made on each start because the one from onStop is disposed, and
        // RxJava disposes anything added to a disposed CompositeDisposable right away.
        this.compositeDisposable = CompositeDisposable()
        setConfigUpdateListener()
    }

    override fun onStop() {
        super.onStop()
        this.compositeDisposable.dispose()
    }

    /**
     * Swallows back presses on purpose, so the blocking screen cannot be dismissed.
     */
    override fun onBackPressed() {}

    /**
     * A null or empty string counts as forced. Otherwise "true_true" stays forced, while
     * "true_false" and a lone "true" (split size 1, so secondFlag is false) both return false.
     */
    private fun shouldForceUpdate(): Boolean {
        val str = ConfigPreferences.appUpdateString

        if (TextUtils.isEmpty(str)) {
            return true
        }
        // Underscore-separated flags; the update stays forced only while the first two are both "true".
        val split = str?.split("_".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        var firstFlag = false
        var secondFlag = false
        if (split != null && split.isNotEmpty()) {
            firstFlag = "true".equals(split[0], ignoreCase = true)
            secondFlag = split.size > 1 && "true".equals(split[1], ignoreCase = true)
        }
        return if (!firstFlag || !secondFlag) false else true
    }

    /**
     * Repeats the defaults from launch, so the screen still has texts when it is started without
     * going through launch.
     */
    private fun readIntentExtras() {
        title = intent?.extras?.getString("TITLE_TYPE") ?: context.resources.getString(R.string.force_update_title)
        subTitle = intent?.extras?.getString("SUBTITLE_TYPE") ?: context.resources.getString(R.string.force_update_subtitle)
        imageUrl = intent?.extras?.getString("IMAGE_URL") ?: ""
    }

    /**
     * Work is subscribed on io but observed on ui, so updateData touches the views on the main
     * thread. An error is only logged and ends the stream, and nothing is observed again until the
     * next onStart.
     */
    fun setConfigUpdateListener() {
        val observePreferenceChanges = ConfigSyncHub.observePreferenceChanges()
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)

        val next: (Any) -> Unit = {
            updateData()
        }
        val error: (Throwable) -> Unit = {
            CrashlyticsLogger.log(" AppForceUpdateActivity  error $it")
        }
        val subscribe = observePreferenceChanges.subscribe(next, error)
        compositeDisposable.add(subscribe)
    }

    /**
     * Safe to call again from updateData: every view is set afresh and the click listener is
     * replaced. The placeholder shows both while loading and when loading fails.
     */
    private fun bindContent() {
        binding.subtitleText.text = subTitle
        binding.titleText.text = title
        binding.actionButton.setOnClickListener(View.OnClickListener {
            openStore(
                this,
                it
            )
        })
        ImageLoadRequest.ImageRequestBuilder(binding.imageView6, imageUrl)
            .setPlaceholder(R.drawable.placeholder)
            .setFallbackResId(R.drawable.placeholder)
            .addGreyscaleTransform()
            .loadWithState()
    }

    /**
     * If no update JSON is stored, the current content stays on screen. When Gson throws on bad
     * JSON inside onNext, RxJava disposes the subscription and the error handler logs it. Null
     * fields in the parsed data fall back to the same defaults as the intent extras.
     */
    fun updateData() {
        if (!shouldForceUpdate()) {
            finish()
        } else {
            ConfigPreferences.getForceUpdateAppData()?.let { appUpdateAlertDataStr ->
                val updateData = Gson().fromJson<UpdateData>(
                    appUpdateAlertDataStr,
                    UpdateData::class.java
                )
                title = updateData.title ?: context.resources.getString(R.string.force_update_title)
                subTitle = updateData.subTitle ?: context.resources.getString(R.string.force_update_subtitle)
                imageUrl = updateData.imgUrl ?: ""
                bindContent()

            }
        }
    }
}
