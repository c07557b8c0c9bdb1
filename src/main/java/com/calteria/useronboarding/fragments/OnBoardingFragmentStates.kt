/*
 * Contract for a host that swaps onboarding fragments, opens the home screen with landing data,
 * and applies staging configuration.
 */
package com.calteria.useronboarding.fragments

import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.profile.BaseLandingData

interface OnBoardingFragmentStates {
  fun loadNextFragment(fragment: EventBusFragment?, tag: String? = null)
  fun goToHomeScreen(screenName: String, signUpData: BaseLandingData?)
  fun setStagingConfig()
}
