/*
 * Single-method callback that receives an ErrorData when a submitted operation reports a failure.
 */
package com.calteria.useronboarding.fragments;

import com.calteria.useronboarding.model.ErrorData;

import org.jetbrains.annotations.NotNull;

public interface ErrorListener {
    void error(@NotNull ErrorData errorData);
}
