/*
 * Builds the RxJava 2 Mobius effect handler for the update-profile flow. It dispatches on each
 * effect's class: the two singleton effects call UpdateProfileActions callbacks, and the attempt
 * effect calls the update API and turns the reply into an event. No other effect subtype is
 * registered.
 */
package com.calteria.useronboarding.updateprofile;

import com.spotify.mobius.rx2.RxMobius;

import timber.log.Timber;

import in.calteria.pillion.architecture.SchedulersProvider;

import io.reactivex.ObservableTransformer;

public final class UpdateProfileEffectHandler {
    public static final UpdateProfileEffectHandler INSTANCE = new UpdateProfileEffectHandler();

    private UpdateProfileEffectHandler() {
    }

    public final ObservableTransformer<UpdateProfileEffect, UpdateProfileEvent> create(UpdateProfileActions updateProfileActions, UpdateProfileApi updateProfileApi, SchedulersProvider schedulersProvider) {
        // The navigate-back action is registered without a scheduler, while the failure
        // notification is given the UI scheduler from schedulersProvider.
        ObservableTransformer<UpdateProfileEffect, UpdateProfileEvent> build = RxMobius.<UpdateProfileEffect, UpdateProfileEvent>subtypeEffectHandler().addAction(FinishActivityAndNavigateBackEffect.class, updateProfileActions::navigateBackToStartingSource).addAction(NotifyUploadCredentialsFailedEffect.class, updateProfileActions::notifyUploadCredentialsFailed, schedulersProvider.getUi()).addTransformer(UpdateProfileAttemptEffect.class, authenticateUser(updateProfileApi)).build();
        return build;
    }

    private final ObservableTransformer<UpdateProfileAttemptEffect, UpdateProfileEvent> authenticateUser(UpdateProfileApi updateProfileApi) {
        // flatMapSingle lets attempts overlap, so their results can arrive out of order. Each
        // error is logged and replaced by UpdateProfileFailedEvent, so a failed call becomes an
        // event instead of ending the effect stream.
        return authenticateUserEffects -> authenticateUserEffects.flatMapSingle(effect -> updateProfileApi
                .updateUserNameAndEmail(new UpdateProfileRequest(effect.getName(), effect.getEmail()))
                .<UpdateProfileEvent>map(response -> new UpdateProfileSuccessEvent(response.getData()))
                .doOnError(error -> Timber.e(error))
                .onErrorReturn(error -> UpdateProfileFailedEvent.INSTANCE));
    }
}
