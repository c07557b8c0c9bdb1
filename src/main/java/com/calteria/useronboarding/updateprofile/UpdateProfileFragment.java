/*
 * Runs a profile form for name and email on a Mobius loop. Each keystroke and the continue tap
 * become events. UpdateProfileLogic turns each event into a new model plus effects. The handler
 * built in effectHandler runs those effects against the injected UpdateProfileApi, and render
 * hands each model to a lazily created UpdateProfileViewRenderer, which calls back into this
 * fragment's view methods. Screen options come from a parcelled ScreenData argument that
 * newInstance sets and getScreenData caches. The optional skip button bypasses the loop and calls
 * a separate service directly, and both exit paths finish the host activity with a result.
 */
package com.calteria.useronboarding.updateprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.ObservableTransformer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.calteria.network.API;
import com.calteria.pojo.Dummy;
import com.calteria.user.R;
import com.calteria.useronboarding.updateprofile.di.DaggerUpdateProfileComponent;
import com.calteria.useronboarding.updateprofile.di.UpdateProfileModule;
import com.calteria.utils.Analytics;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.CalteriaUtils;
import logging.AppLogger;
import com.spotify.mobius.Update;

import com.calteria.activities.ChatApplication;
import in.calteria.freshChat.FreshChatInit;
import in.calteria.mobius.BaseMobiusFragment;
import in.calteria.mobius.architecture.listener.TextWatcherAdapter;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.DefaultSchedulersProvider;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class UpdateProfileFragment extends BaseMobiusFragment<UpdateProfileModel, UpdateProfileEvent, UpdateProfileEffect> implements UpdateProfileActions, UpdateProfileView {
   /**
    * Single holder of the factory; newInstance and the default ScreenData both live there.
    */
   public static final UpdateProfileFragment.Companion Companion = new UpdateProfileFragment.Companion((DefaultConstructorMarker)null);

   /**
    * The Companion's newInstance, reachable from Kotlin as UpdateProfileFragment.newInstance.
    */
   public static final UpdateProfileFragment newInstance(ScreenData data) {
      return Companion.newInstance(data);
   }

   /**
    * Key of the boolean extra put into the OK result intent: true comes from a successful skip
    * call, false from navigateBackToStartingSource.
    */
   public static final String SKIP_SETUP_CLICKED = "skip_setup_clicked";
   public static final String TAG = "UpdateProfileFragment";
   /**
    * Within this class these flags only ever go from false to true, on the first text change of
    * each field. The toggleError methods show an error only once the matching flag is set, so an
    * untouched form starts without error text.
    */
   private boolean isEmailFieldEdited;
   private boolean isNameFieldEdited;
   /**
    * Filled on the first getScreenData call; it stays null, and is looked up again on each call,
    * while the fragment has no "screenData" argument.
    */
   private ScreenData mScreenData;
   /**
    * Filled by the Dagger component in injectDependency; getUpdateProfileApi and effectHandler
    * throw if it is read before that.
    */
   @Inject
   public UpdateProfileApi updateProfileApi;
   /**
    * Reflection descriptor for the lazily delegated renderer property.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateProfileFragment.class), "renderer", "getRenderer()Lcom/calteria/useronboarding/updateprofile/UpdateProfileViewRenderer;"))};
   private final Lazy rendererDelegate;

   public UpdateProfileFragment() {
      // The renderer is built on the first getRenderer call and reused afterwards. NONE mode does
      // no locking, so that first access must not race across threads.
      this.rendererDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0)(new Function0<UpdateProfileViewRenderer>() {
         public final UpdateProfileViewRenderer invoke() {
            return new UpdateProfileViewRenderer((UpdateProfileView)UpdateProfileFragment.this);
         }
      }));
   }

   /**
    * Reads the Parcelable under the same "screenData" key that Companion.newInstance writes. A
    * fragment built with the bare constructor gets null here, so setUpViewsFromData hides both
    * optional buttons and leaves the title and button text as the layout set them.
    */
   private final ScreenData getScreenData() {
      if(this.mScreenData == null) {
         Bundle arguments = this.getArguments();
         Parcelable screenData;
         if(arguments != null) {
            screenData = arguments.getParcelable("screenData");
         } else {
            screenData = null;
         }

         this.mScreenData = (ScreenData)screenData;
      }

      return this.mScreenData;
   }

   /**
    * Does nothing once the fragment has no activity.
    */
   private final void notifyResultCancelled() {
      FragmentActivity activity = this.getActivity();
      if(activity != null) {
         activity.setResult(Activity.RESULT_CANCELED);
         activity.finish();
      }

   }

   /**
    * Runs first in setup so that no stale error text is left on either field. A missing layout id
    * makes the not-null check throw.
    */
   private final void removeValidationError() {
      View view = this.getView();
      if(view != null) {
         TextInputLayout layout = (TextInputLayout)view.findViewById(R.id.usernameTextInputLayout);
         Intrinsics.checkExpressionValueIsNotNull(layout, "usernameTextInputLayout");
         layout.setError((CharSequence)null);
         layout = (TextInputLayout)view.findViewById(R.id.userEmailTextInputLayout);
         Intrinsics.checkExpressionValueIsNotNull(layout, "userEmailTextInputLayout");
         layout.setError((CharSequence)null);
      }
   }

   /**
    * Assumes getView() is non-null, as it is when setup calls this; each optional button is either
    * made visible with a listener or hidden.
    */
   private final void setUpViewsFromData() {
      ScreenData screenData = this.getScreenData();
      if(screenData != null && screenData.getShowSkipButton()) {
         Button skipButton = (Button)this.getView().findViewById(R.id.skpSetupButton);
         Intrinsics.checkExpressionValueIsNotNull(skipButton, "skpSetupButton");
         skipButton.setVisibility(View.VISIBLE);
         ((Button)this.getView().findViewById(R.id.skpSetupButton)).setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
               Analytics.Companion analytics = Analytics.Companion;
               Analytics.Companion.logSkipSetupClick();
               LinearLayout progressLoader = (LinearLayout)UpdateProfileFragment.this.getView().findViewById(R.id.progressLoader);
               Intrinsics.checkExpressionValueIsNotNull(progressLoader, "progressLoader");
               progressLoader.setVisibility(View.VISIBLE);
               API api = API.getInstanceWithContext(UpdateProfileFragment.this.getContext());
               Intrinsics.checkExpressionValueIsNotNull(api, "API.getInstanceWithContext(context)");
               api.getService().skipProfileSetup(new Dummy(), (Callback)(new Callback<SkipProfileSetupResponse>() {
                  public void failure(RetrofitError error) {
                     // The response can arrive after the view is destroyed; in that case nothing
                     // is shown and no message is toasted.
                     View root = UpdateProfileFragment.this.getView();
                     if(root == null) {
                        return;
                     }

                     LinearLayout loader = (LinearLayout)root.findViewById(R.id.progressLoader);
                     Intrinsics.checkExpressionValueIsNotNull(loader, "progressLoader");
                     loader.setVisibility(View.GONE);
                     Context context = UpdateProfileFragment.this.getContext();
                     // When the fragment is detached, context is null and a null message is passed
                     // on.
                     CalteriaUtils.showMessageToast(context != null?context.getString(R.string.referral_code_api_error):null);
                  }

                  public void success(SkipProfileSetupResponse skipResponse, Response response) {
                     // Throws if the body handed back is null.
                     Intrinsics.checkParameterIsNotNull(skipResponse, "t");
                     View root = UpdateProfileFragment.this.getView();
                     if(root != null) {
                        LinearLayout loader = (LinearLayout)root.findViewById(R.id.progressLoader);
                        Intrinsics.checkExpressionValueIsNotNull(loader, "progressLoader");
                        loader.setVisibility(View.GONE);
                     }

                     // Runs even when the view is already gone; setResultOkAndFinish itself does
                     // nothing once the activity is detached.
                     UpdateProfileFragment.this.setResultOkAndFinish(true);
                  }
               }));
            }
         });
      } else {
         Button skipButton = (Button)this.getView().findViewById(R.id.skpSetupButton);
         Intrinsics.checkExpressionValueIsNotNull(skipButton, "skpSetupButton");
         skipButton.setVisibility(View.GONE);
      }

      screenData = this.getScreenData();
      if(screenData != null && screenData.getShowBackButton()) {
         ImageView backButton = (ImageView)this.getView().findViewById(R.id.backButton);
         Intrinsics.checkExpressionValueIsNotNull(backButton, "backButton");
         backButton.setVisibility(View.VISIBLE);
         ((ImageView)this.getView().findViewById(R.id.backButton)).setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
               // Back finishes the activity with a cancelled result and no extras.
               UpdateProfileFragment.this.notifyResultCancelled();
            }
         });
      } else {
         ImageView backButton = (ImageView)this.getView().findViewById(R.id.backButton);
         Intrinsics.checkExpressionValueIsNotNull(backButton, "backButton");
         backButton.setVisibility(View.GONE);
      }

      // The title and continue label come from resource ids held in ScreenText and are loaded
      // through getText. The null re-checks below read the same cached object that was just
      // tested, so they never fire here.
      if(this.getScreenData() != null) {
         TextView title = (TextView)this.getView().findViewById(R.id.updateProfileTitle);
         Intrinsics.checkExpressionValueIsNotNull(title, "updateProfileTitle");
         screenData = this.getScreenData();
         if(screenData == null) {
            Intrinsics.throwNpe();
         }

         title.setText(this.getText(screenData.getScreenText().getTitle()));
         Button continueButton = (Button)this.getView().findViewById(R.id.continueButton);
         Intrinsics.checkExpressionValueIsNotNull(continueButton, "continueButton");
         screenData = this.getScreenData();
         if(screenData == null) {
            Intrinsics.throwNpe();
         }

         continueButton.setText(this.getText(screenData.getScreenText().getActionButtonText()));
      }

   }

   /**
    * Throws UninitializedPropertyAccessException if injectDependency has not run yet.
    */
   public final UpdateProfileApi getUpdateProfileApi() {
      UpdateProfileApi updateProfileApi = this.updateProfileApi;
      if(updateProfileApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileApi");
      }

      return updateProfileApi;
   }

   public final void hideProgressBar() {
      LinearLayout progressLoader = (LinearLayout)this.getView().findViewById(R.id.progressLoader);
      Intrinsics.checkExpressionValueIsNotNull(progressLoader, "progressLoader");
      progressLoader.setVisibility(View.GONE);
   }

   /**
    * The loop starts from the shared EMPTY model, so nothing typed before a restart is carried
    * into the first render.
    */
   public final UpdateProfileModel initialModel() {
      return UpdateProfileModel.Companion.getEMPTY();
   }

   public final boolean isEmailFieldEdited() {
      return this.isEmailFieldEdited;
   }

   public final boolean isNameFieldEdited() {
      return this.isNameFieldEdited;
   }

   public final int layoutResId() {
      return R.layout.fragment_user_details_registration;
   }

   /**
    * Finishes with an OK result whose skip extra is false.
    */
   public final void navigateBackToStartingSource() {
      this.setResultOkAndFinish(false);
   }

   public final void notifyUploadCredentialsFailed() {
      // The loader is hidden so the form takes touches again.
      Toast.makeText(this.getContext(), this.getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
      LinearLayout progressLoader = (LinearLayout)this.getView().findViewById(R.id.progressLoader);
      Intrinsics.checkExpressionValueIsNotNull(progressLoader, "progressLoader");
      progressLoader.setVisibility(View.GONE);
   }

   /**
    * Sets both the activated state, which drives state-based drawables, and enabled, so the
    * button's look and its clickability always change together.
    */
   public final void enableUpdateCredentialsButton() {
      Button continueButton = (Button)this.getView().findViewById(R.id.continueButton);
      Intrinsics.checkExpressionValueIsNotNull(continueButton, "continueButton");
      continueButton.setActivated(true);
      continueButton = (Button)this.getView().findViewById(R.id.continueButton);
      Intrinsics.checkExpressionValueIsNotNull(continueButton, "continueButton");
      continueButton.setEnabled(true);
   }

   public final void disableUpdateCredentialsButton() {
      Button continueButton = (Button)this.getView().findViewById(R.id.continueButton);
      Intrinsics.checkExpressionValueIsNotNull(continueButton, "continueButton");
      continueButton.setActivated(false);
      continueButton = (Button)this.getView().findViewById(R.id.continueButton);
      Intrinsics.checkExpressionValueIsNotNull(continueButton, "continueButton");
      continueButton.setEnabled(false);
   }

   /**
    * Injection has to come before super.onCreate so that updateProfileApi is set before anything
    * in the base class's onCreate runs.
    */
   public final void onCreate(Bundle savedInstanceState) {
      this.injectDependency();
      super.onCreate(savedInstanceState);
   }

   /**
    * The renderer calls this with the server's response data on each render in SUCCESS state. It
    * writes the three values into the AppPreferences singleton and then calls the initIfRequired
    * helper.
    */
   public final void saveCredentials(String first_name, String last_name, String email) {
      Intrinsics.checkParameterIsNotNull(first_name, "first_name");
      Intrinsics.checkParameterIsNotNull(last_name, "last_name");
      Intrinsics.checkParameterIsNotNull(email, "email");
      AppLogger logger = AppLogger.INSTANCE;
      AppLogger.log("UpdateProfileFragment", " first name " + first_name + " " + last_name + " " + email);
      // Throws IllegalStateException if AppPreferences.getInstance() returns null.
      Intrinsics.checkExpressionValueIsNotNull(AppPreferences.getInstance(), "pref");
      AppPreferences.getInstance().setUserFirstName(first_name);
      AppPreferences.getInstance().setUserLastName(last_name);
      AppPreferences.getInstance().setEmailId(email);
      FreshChatInit.Companion.initIfRequired();
   }

   public final void setEmailFieldEdited(boolean isEmailFieldEdited) {
      this.isEmailFieldEdited = isEmailFieldEdited;
   }

   public final void setNameFieldEdited(boolean isNameFieldEdited) {
      this.isNameFieldEdited = isNameFieldEdited;
   }

   /**
    * The extra key matches SKIP_SETUP_CLICKED. Does nothing once detached.
    */
   final void setResultOkAndFinish(boolean skipClicked) {
      FragmentActivity activity = this.getActivity();
      if(activity != null) {
         Intent intent = new Intent();
         intent.putExtra("skip_setup_clicked", skipClicked);
         activity.setResult(Activity.RESULT_OK, intent);
         activity.finish();
      }

   }

   public final void setUpdateProfileApi(UpdateProfileApi updateProfileApi) {
      Intrinsics.checkParameterIsNotNull(updateProfileApi, "<set-?>");
      this.updateProfileApi = updateProfileApi;
   }

   /**
    * The order is: clear old errors, configure the optional buttons, then wire the listeners. Each
    * text change sets the edited flag before the event is sent, so the render that follows can
    * already show the error. For example, typing "a" into email sets isEmailFieldEdited, sends
    * InputEmailEvent("a"), and the renderer then calls toggleErrorOnEmail with the negated
    * validity of the new model.
    */
   public final void setup() {
      this.removeValidationError();
      this.setUpViewsFromData();
      Button continueButton = (Button)this.getView().findViewById(R.id.continueButton);
      // Consumes every touch so the form can't be used while the loader is shown.
      ((LinearLayout)this.getView().findViewById(R.id.progressLoader)).setOnTouchListener(new OnTouchListener() {
         public final boolean onTouch(View view, MotionEvent event) {
            return true;
         }
      });
      ((TextInputEditText)this.getView().findViewById(R.id.userNameEditText)).addTextChangedListener((TextWatcher)(new TextWatcherAdapter() {
         public final void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            UpdateProfileFragment.this.setNameFieldEdited(true);
            UpdateProfileFragment.this.getEventSource().notifyEvent((UpdateProfileEvent)(new InputNameEvent(s.toString())));
         }
      }));
      ((TextInputEditText)this.getView().findViewById(R.id.userEmailEditText)).addTextChangedListener((TextWatcher)(new TextWatcherAdapter() {
         public final void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            UpdateProfileFragment.this.setEmailFieldEdited(true);
            UpdateProfileFragment.this.getEventSource().notifyEvent((UpdateProfileEvent)(new InputEmailEvent(s.toString())));
         }
      }));
      // Each tap sends AttemptUpdateProfileEvent; the logic marks upload started and emits an
      // UpdateProfileAttemptEffect carrying the current name and email.
      continueButton.setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            Analytics.Companion analytics = Analytics.Companion;
            Analytics.Companion.logEvent("");
            UpdateProfileFragment.this.getEventSource().notifyEvent((UpdateProfileEvent)AttemptUpdateProfileEvent.INSTANCE);
         }
      });
   }

   public final void showProgressBar() {
      LinearLayout progressLoader = (LinearLayout)this.getView().findViewById(R.id.progressLoader);
      Intrinsics.checkExpressionValueIsNotNull(progressLoader, "progressLoader");
      progressLoader.setVisibility(View.VISIBLE);
   }

   /**
    * An error is shown only when it is requested and the field has been edited; every other case
    * clears it. A missing view or layout makes this a no-op rather than a crash.
    */
   public final void toggleErrorOnEmail(boolean showError) {
      if(showError && this.isEmailFieldEdited) {
         View view = this.getView();
         if(view != null) {
            TextInputLayout layout = (TextInputLayout)view.findViewById(R.id.userEmailTextInputLayout);
            if(layout != null) {
               layout.setError(this.getString(R.string.invalid_email));
            }
         }
      } else {
         View view = this.getView();
         if(view != null) {
            TextInputLayout layout = (TextInputLayout)view.findViewById(R.id.userEmailTextInputLayout);
            if(layout != null) {
               layout.setError((CharSequence)null);
            }
         }
      }

   }

   /**
    * Same rule as toggleErrorOnEmail, applied to the name field with the invalid_name text.
    */
   public final void toggleErrorOnName(boolean showError) {
      if(showError && this.isNameFieldEdited) {
         View view = this.getView();
         if(view != null) {
            TextInputLayout layout = (TextInputLayout)view.findViewById(R.id.usernameTextInputLayout);
            if(layout != null) {
               layout.setError(this.getString(R.string.invalid_name));
            }
         }
      } else {
         View view = this.getView();
         if(view != null) {
            TextInputLayout layout = (TextInputLayout)view.findViewById(R.id.usernameTextInputLayout);
            if(layout != null) {
               layout.setError((CharSequence)null);
            }
         }
      }

   }

   /**
    * Passes this fragment as the actions target, the injected API and the default schedulers to
    * the effect handler; throws if injection has not run.
    */
   public final ObservableTransformer<UpdateProfileEffect, UpdateProfileEvent> effectHandler() {
      UpdateProfileEffectHandler handler = UpdateProfileEffectHandler.INSTANCE;
      UpdateProfileActions actions = this;
      UpdateProfileApi updateProfileApi = this.updateProfileApi;
      if(updateProfileApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileApi");
      }

      return handler.create(actions, updateProfileApi, (SchedulersProvider)(DefaultSchedulersProvider.INSTANCE));
   }

   /**
    * Needs an attached context, since the !! check throws NullPointerException otherwise. It
    * builds the component from the application's base subcomponent and a module bound to the
    * current server base URL, then injects updateProfileApi into this fragment.
    */
   private final void injectDependency() {
      DaggerUpdateProfileComponent.Builder builder = DaggerUpdateProfileComponent.builder();
      Context context = this.getContext();
      if(context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      DaggerUpdateProfileComponent.Builder networkBuilder = builder.appSubComponent(ChatApplication.getInstance().getBaseSubcomponent());
      String serverBaseUrl = BaseUrlProvider.getServerBaseUrl();
      Intrinsics.checkExpressionValueIsNotNull(serverBaseUrl, "BaseUrlProvider.getServerBaseUrl()");
      networkBuilder.updateProfileModule(new UpdateProfileModule(serverBaseUrl)).build().inject(this);
   }

   private final UpdateProfileViewRenderer getRenderer() {
      return (UpdateProfileViewRenderer)this.rendererDelegate.getValue();
   }

   /**
    * The update function is a stateless singleton, so each loop shares one instance.
    */
   public final Update<UpdateProfileModel, UpdateProfileEvent, UpdateProfileEffect> update() {
      return (Update)UpdateProfileLogic.INSTANCE;
   }

   /**
    * All view changes for a model go through the renderer; the fragment only supplies the
    * primitive show, hide and toggle calls.
    */
   public final void render(UpdateProfileModel model) {
      Intrinsics.checkParameterIsNotNull(model, "model");
      this.getRenderer().render(model);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Used only when newInstance receives null; built from two fixed flags and the default
       * ScreenText.
       */
      private final ScreenData getDefaultScreenData() {
         return new ScreenData(true, false, ScreenText.Companion.getDefaultScreenText());
      }

      /**
       * A null data argument is replaced with the default, so fragments built here always carry a
       * non-null "screenData" argument for getScreenData to read.
       */
      public final UpdateProfileFragment newInstance(ScreenData data) {
         UpdateProfileFragment fragment = new UpdateProfileFragment();
         Bundle bundle = new Bundle();
         ScreenData screenData = data;
         if(data == null) {
            screenData = this.getDefaultScreenData();
         }

         bundle.putParcelable("screenData", (Parcelable)screenData);
         fragment.setArguments(bundle);
         return fragment;
      }
   }
}
