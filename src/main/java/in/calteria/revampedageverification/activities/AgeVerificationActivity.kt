/*
 * Hosts a Mobius-driven age verification flow whose model is built from intent extras. The update
 * logic and init logic come from the viewmodel package, and side effects go to an effect handler
 * backed by the injected repository. View effects reach this activity through
 * AgeVerificationViewEffectHandler, which calls the AgeVerificationFlowViews methods that swap
 * fragments in R.id.container. The AgeVerificationView methods toggle the progress bar and content
 * frame. Injection in setup and binding inflation in setupViewBinding must both run before any
 * method that touches repository or binding.
 */
package `in`.calteria.revampedageverification.activities

import com.calteria.user.R
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FrameProgressBinding
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import dagger.android.AndroidInjection
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.extensions.fastLazy
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.revampedageverification.data.AgeVerificationRepository
import `in`.calteria.revampedageverification.effecthandler.AgeVerificationEffectHandler
import `in`.calteria.revampedageverification.effecthandler.AgeVerificationViewEffectHandler
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationActivity
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifySource
import `in`.calteria.revampedageverification.fragments.AgeVerificationStartFragment
import `in`.calteria.revampedageverification.fragments.ChooseGovtIdFragment
import `in`.calteria.revampedageverification.fragments.FaceInstructionsFragment
import `in`.calteria.revampedageverification.fragments.IdInstructionsFragment
import `in`.calteria.revampedageverification.interfaces.AgeVerificationFlowViews
import `in`.calteria.revampedageverification.model.AgeVerificationModel
import `in`.calteria.revampedageverification.renderer.AgeVerificationView
import `in`.calteria.revampedageverification.renderer.AgeVerificationViewRenderer
import `in`.calteria.revampedageverification.util.BelraBexWrapper
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEffect
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEvent
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationInitLogic
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationLogic
import `in`.calteria.revampedageverification.viewmodel.RestartAgeVerificationEvent
import `in`.calteria.store.base.BaseMobiusVVMActivity
import javax.inject.Inject
import logging.CrashlyticsLogger

class AgeVerificationActivity :
    BaseMobiusVVMActivity<AgeVerificationModel, AgeVerificationEvent, AgeVerificationEffect, AgeVerificationEffect>(),
    AgeVerificationFlowViews,
    AgeVerificationView {

    /**
     * Assigned in setupViewBinding. The show and hide methods throw if they run before it.
     */
    private lateinit var binding: FrameProgressBinding

    @Inject
    lateinit var repository: AgeVerificationRepository

    /**
     * Built on first render, so it wraps this activity only once it is in use.
     */
    private val renderer by fastLazy {
        AgeVerificationViewRenderer(this)
    }

    /**
     * Loops from the current count down to zero inclusive, so a count of 2 issues three
     * popBackStack requests (at 2, 1 and 0). Those requests are queued rather than run at once.
     */
    private fun clearAllBackStack() {
        var backStackEntry = supportFragmentManager.backStackEntryCount
        if (backStackEntry != -1) {
            while (backStackEntry > -1) {
                supportFragmentManager.popBackStack()
                backStackEntry--
            }
        }
    }

    /**
     * Replaces the container's fragment and records the change on the back stack under the same
     * name, so Back returns to the previous step.
     */
    private fun setCurrentFragment(
        fragment: Fragment,
        backStackName: String
    ) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, backStackName)
            .addToBackStack(backStackName)
            .commit()
    }

    /**
     * No addToBackStack here, so the start screen is the bottom of the flow and is not itself a
     * back stack entry. An existing fragment with the tag is reused instead of creating a new one.
     */
    override fun ageVerificationFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("AgeVerificationStartFragment")
            ?: AgeVerificationStartFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, "AgeVerificationStartFragment")
            .commit()
    }

    override fun chooseIdFragment() {
        val chooseGovtIdFragment =
            supportFragmentManager.findFragmentByTag("ChooseGovtIdFragment")
                ?: ChooseGovtIdFragment.newInstance()
        setCurrentFragment(chooseGovtIdFragment, "ChooseGovtIdFragment")
    }

    /**
     * Needs repository to be injected already, or the lateinit access throws. lifecycleScope ties
     * coroutine work started by the handler to this activity's lifecycle.
     */
    override fun effectHandler(consumer: Consumer<AgeVerificationEffect>) =
        AgeVerificationEffectHandler.createEffectHandler(
            consumer, DefaultSchedulersProvider,
            repository, lifecycleScope
        )

    override fun faceInstructionsFragment() {
        // Pops the top entry synchronously before the replace, so the face-instructions entry
        // takes its place on the stack instead of sitting above it.
        supportFragmentManager.popBackStackImmediate()
        val faceInstructionsFragment =
            supportFragmentManager.findFragmentByTag("FaceInstructionsFragmen")
                ?: FaceInstructionsFragment.newInstance()
        setCurrentFragment(faceInstructionsFragment, "FaceInstructionsFragmen")
    }

    /**
     * Shows a generic failure toast and closes the whole flow.
     */
    override fun finishAgeVerification() {
        Toast.makeText(this, "Try Again, Something went wrong", Toast.LENGTH_LONG).show()
        finish()
    }

    override fun hideErrorPage() {
    }

    override fun hideLandingPage() {
        binding.contentFrame.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * If a fragment with this tag already exists it is reused, so idName only reaches a newly
     * created fragment.
     */
    override fun idInstructionsFragment(idName: String) {
        val idInstructionsFragment =
            supportFragmentManager.findFragmentByTag("IdInstructionsFragment")
                ?: IdInstructionsFragment.newInstance(idName)
        setCurrentFragment(idInstructionsFragment, "IdInstructionsFragment")

    }

    override fun init(): Init<AgeVerificationModel, AgeVerificationEffect> = AgeVerificationInitLogic

    /**
     * Reads landingResponse from the current model. When it is present, the SDK is initialised
     * with its app id and token. When it is null, the model's landing error is logged and the
     * activity closes.
     */
    override fun initBelraBexSDK() {
        val landingResponse = viewModel.model.landingResponse
        landingResponse?.let {
            BelraBexWrapper.belraBexInit(
                this,
                it.belraBexAppId,
                it.belraBexToken
            )
        }
            ?: run {
                CrashlyticsLogger.errorTagged(
                    TAG,
                    "Initiate API failed. ${viewModel.model.landingErrorResponse}", null
                )
                finish()
            }
    }

    /**
     * Rebuilds the model from the extras written by startActivity. A minimum age of -1, which is
     * also the default when the extra is absent, becomes null. The source string is compared with
     * each AgeVerifySource constant's name, and no match or a missing extra falls back to
     * ANY_OTHER_SOURCE.
     */
    override fun initialModel(): AgeVerificationModel {
        val minimumVerificationAge = intent.getIntExtra(AGE_VERIFY_MINIMUM_AGE, -1)
        val ageVerifySource = intent.getStringExtra(AGE_VERIFY_SOURCE)
        val ageVerifySourceEnum =
            AgeVerifySource::class.java.enumConstants
                ?.firstOrNull { it.name == ageVerifySource }
        val subTag = intent.getStringExtra(SUBTAG)
        val validatedMinimumVerificationAge = if (minimumVerificationAge == -1) {
            null
        } else {
            minimumVerificationAge
        }
        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used. Older versions use
        // the untyped one with a safe cast, so a missing or mistyped extra yields null either way.
        val checkoutScreenData: CheckoutData? = if (Build.VERSION.SDK_INT >= TIRAMISU) {
            intent.getParcelableExtra(
                AGE_VERIFY_CHECKOUT_SCREEN_DATA,
                CheckoutData::class.java
            )
        } else {
            intent.getParcelableExtra<CheckoutData>(AGE_VERIFY_CHECKOUT_SCREEN_DATA) as? CheckoutData
        }
        val cartContext: CartContext? = if (Build.VERSION.SDK_INT >= TIRAMISU) {
            intent.getParcelableExtra(
                AGE_VERIFY_CHECKOUT_CART_CONTEXT,
                CartContext::class.java
            )
        } else {
            intent.getParcelableExtra<CartContext>(AGE_VERIFY_CHECKOUT_CART_CONTEXT) as? CartContext
        }
        return AgeVerificationModel.initialModel(
            checkoutData = checkoutScreenData,
            minimumAgeRequired = validatedMinimumVerificationAge,
            ageVerifySource = ageVerifySourceEnum
                ?: AgeVerifySource.ANY_OTHER_SOURCE,
            cartContext = cartContext,
            pageSource = intent.getStringExtra(AGE_VERIFY_SOURCE_PAGE),
            ageVerificationSubtag = subTag
        )
    }

    override fun parseExtras() {
    }

    override fun render(model: AgeVerificationModel) {
        renderer.render(model)
    }

    /**
     * Clears all fragment steps, then posts RestartAgeVerificationEvent so the update logic
     * decides what is shown next.
     */
    override fun restartAgeVerification() {
        Toast.makeText(
            this,
            "ID verification failed. Try again with a different ID or better picture",
            Toast.LENGTH_LONG
        ).show()
        clearAllBackStack()
        postEvent(RestartAgeVerificationEvent)
    }

    override fun setup() {
        AndroidInjection.inject(this)
    }

    override fun setupViewBinding() {
        binding = FrameProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun showErrorPage() {
    }

    override fun showLandingPage() {
        binding.contentFrame.visibility = View.VISIBLE
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Starts the final confirmation screen only when the model can build its screen data. The
     * activity finishes in both cases.
     */
    override fun startFinalVerificationActivity() {
        viewModel.model.getAgeVerifyFinalConfirmationScreenData()?.let {
            AgeVerifyFinalConfirmationActivity.startActivity(this, it)
            finish()
        } ?: run {
            finish()
        }
    }

    /**
     * Each event is passed with the current model to AgeVerificationLogic.update, which returns
     * the next model and effects.
     */
    override fun update() =
        Update { model: AgeVerificationModel, event: AgeVerificationEvent ->
            AgeVerificationLogic.update(model, event)
        }

    /**
     * The observer takes two lambdas. The first handles a single view effect, and the second
     * receives a batch and forwards each effect in order to the same handler, which drives the
     * fragment and page methods above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewEffectHandler = AgeVerificationViewEffectHandler(this)
        viewModel.viewEffects.setObserver(this, { viewEffectHandler.accept(it) }) {
            it.forEach { viewEffectHandler.accept(it) }
        }
    }

    companion object {
        private const val TAG = "AgeVerificationActivity"
        private const val AGE_VERIFY_MINIMUM_AGE = "AGE_VERIFY_MINIMUM_AGE"
        private const val AGE_VERIFY_SOURCE = "AGE_VERIFY_SOURCE"
        private const val AGE_VERIFY_SOURCE_PAGE = "AGE_VERIFY_SOURCE_PAGE"
        private const val SUBTAG = "SUBTAG"
        private const val AGE_VERIFY_CHECKOUT_SCREEN_DATA = "AGE_VERIFY_CHECKOUT_SCREEN_DATA"
        private const val AGE_VERIFY_CHECKOUT_CART_CONTEXT = "AGE_VERIFY_CHECKOUT_CART_CONTEXT"

        /**
         * Writes every value initialModel reads. A null minVerifyAge is stored as -1, which
         * initialModel turns back into null. The source is stored using its value property.
         */
        fun startActivity(
            context: Context,
            checkoutScreenData: CheckoutData,
            cartContext: CartContext?,
            minVerifyAge: Int?,
            ageVerificationSource: AgeVerifySource,
            sourcePage: String?,
            subTag: String?
        ) {
            Intent(context, AgeVerificationActivity::class.java).apply {
                Bundle().also {
                    it.putParcelable(AGE_VERIFY_CHECKOUT_SCREEN_DATA, checkoutScreenData)
                    it.putParcelable(AGE_VERIFY_CHECKOUT_CART_CONTEXT, cartContext)
                    it.putInt(AGE_VERIFY_MINIMUM_AGE, minVerifyAge ?: -1)
                    it.putString(
                        AGE_VERIFY_SOURCE,
                        ageVerificationSource.value
                    )
                    it.putString(AGE_VERIFY_SOURCE_PAGE, sourcePage)
                    it.putString(SUBTAG, subTag)
                    putExtras(it)
                }
            }.run {
                context.startActivity(this)
            }
        }

        /**
         * Passes only the source and page. initialModel then sees no checkout data, cart context
         * or subtag (all null) and a minimum age of -1, which becomes null.
         */
        fun startActivity(
            context: Context,
            ageVerificationSource: AgeVerifySource,
            sourcePage: String?
        ) {
            Intent(context, AgeVerificationActivity::class.java).apply {
                Bundle().also {
                    it.putString(
                        AGE_VERIFY_SOURCE,
                        ageVerificationSource.value
                    )
                    it.putString(AGE_VERIFY_SOURCE_PAGE, sourcePage)
                    putExtras(it)
                }
            }.run {
                context.startActivity(this)
            }
        }
    }

}
