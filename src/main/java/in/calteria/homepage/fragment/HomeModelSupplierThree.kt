/*
 * Fetches the HomeModel from the owner's getViewModel when called, not when constructed, and casts
 * the declared Parcelable result down to HomeModel.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.state.HomeModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class HomeModelSupplierThree(owner: Any) : FunctionReferenceImpl(0, owner, HomepageFragment::class.java, "getViewModel", "getViewModel()Landroid/os/Parcelable;", 0), Function0<HomeModel> { override fun invoke(): HomeModel { return (receiver as HomepageFragment).getViewModel() as HomeModel } }
