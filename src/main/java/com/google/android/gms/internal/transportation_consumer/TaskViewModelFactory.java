/*
 * Every requested ViewModel is a new ConsumerApiImpl built around the stored Task. Class.cast then
 * throws ClassCastException if modelClass cannot hold a ConsumerApiImpl.
 */
package com.google.android.gms.internal.transportation_consumer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;

public final class TaskViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  private final Task task;

  @Override
  public ViewModel create(Class modelClass) {
    Object viewModel = (new ConsumerApiImpl(this.task));
    return (ViewModel) modelClass.cast(viewModel);
  }

  public TaskViewModelFactory(Task task) {
    this.task = task;
  }
}
