/*
 * A one-argument function object that casts its argument to DiscoverySubmitTaskResponse, checks
 * that it is not null, and returns Unit without doing anything else. The single shared instance
 * serves as a do-nothing handler.
 */
package com.calteria.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.calteria.pojo.DiscoverySubmitTaskResponse;

final class DefaultResponseHandler extends Lambda implements Function1 {
  public static final DefaultResponseHandler INSTANCE = new DefaultResponseHandler();

  @Override
  public final Object invoke(Object response) {
    // A non-null argument of any other type fails the cast with a ClassCastException before the
    // null check runs.
    Intrinsics.checkParameterIsNotNull((DiscoverySubmitTaskResponse) response, "it");
    return Unit.INSTANCE;
  }

  DefaultResponseHandler() {
    super(1);
  }
}
