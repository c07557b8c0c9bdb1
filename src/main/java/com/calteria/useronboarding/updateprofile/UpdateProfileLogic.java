/*
 * Pure update step for the profile loop: it maps the current model and one event to the next model
 * and at most one effect, with no view or network work. Typing events only replace the email or
 * name. The attempt event marks the upload as started and asks for an UpdateProfileAttemptEffect.
 * Success stores the server data and asks to finish, while failure marks the model failed and asks
 * for the failure notice.
 */
package com.calteria.useronboarding.updateprofile;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import com.spotify.mobius.Next;
import com.spotify.mobius.Update;

import timber.log.Timber;

public final class UpdateProfileLogic implements Update<UpdateProfileModel, UpdateProfileEvent, UpdateProfileEffect> {
   public static final UpdateProfileLogic INSTANCE = new UpdateProfileLogic();

   private UpdateProfileLogic() {
   }

   public Next<UpdateProfileModel, UpdateProfileEffect> update(UpdateProfileModel model, UpdateProfileEvent event) {
      Intrinsics.checkParameterIsNotNull(model, "model");
      Intrinsics.checkParameterIsNotNull(event, "event");
      Next result;
      Next next;
      if(event instanceof InputEmailEvent) {
         next = Next.next(model.inputEmail(((InputEmailEvent)event).getEmail()));
         Intrinsics.checkExpressionValueIsNotNull(next, "Next.next(\n\t\t\t\t\t\tmodel.i…tEmail(event.email)\n\t\t\t\t)");
         result = next;
      } else if(event instanceof InputNameEvent) {
         next = Next.next(model.inputName(((InputNameEvent)event).getName()));
         Intrinsics.checkExpressionValueIsNotNull(next, "Next.next(\n\t\t\t\t\t\tmodel.inputName(event.name)\n\t\t\t\t)");
         result = next;
      } else if(event instanceof AttemptUpdateProfileEvent) {
         // Name and email are read from the incoming model, so the effect carries exactly what was
         // typed when continue was tapped.
         next = Next.next(model.startUploadingCredentials(), SetsKt.setOf((Object)(new UpdateProfileAttemptEffect(model.getName().getName(), model.getEmail().getEmail()))));
         Intrinsics.checkExpressionValueIsNotNull(next, "Next.next(\n\t\t\t\t\t\tmodel.s…model.email.email))\n\t\t\t\t)");
         result = next;
      } else if(event instanceof UpdateProfileSuccessEvent) {
         Timber.d("UpdateProfileSuccessEvent ");
         // The response data kept in the model is what the renderer later passes to
         // saveCredentials.
         next = Next.next(model.apiSuccessful(((UpdateProfileSuccessEvent)event).getServerResponseData()), SetsKt.setOf((Object)FinishActivityAndNavigateBackEffect.INSTANCE));
         Intrinsics.checkExpressionValueIsNotNull(next, "Next.next(\n\t\t\t\t\t\tmodel.a…NavigateBackEffect)\n\t\t\t\t)");
         result = next;
      } else {
         // Any event type not handled above throws NoWhenBranchMatchedException instead of leaving
         // the model unchanged.
         if(!(event instanceof UpdateProfileFailedEvent)) {
            throw new NoWhenBranchMatchedException();
         }

         Timber.d("UpdateProfileFailedEvent ");
         next = Next.next(model.apiFailed(), SetsKt.setOf((Object)NotifyUploadCredentialsFailedEffect.INSTANCE));
         Intrinsics.checkExpressionValueIsNotNull(next, "Next.next(\n\t\t\t\t\t\tmodel.a…ntialsFailedEffect)\n\t\t\t\t)");
         result = next;
      }

      return result;
   }
}
