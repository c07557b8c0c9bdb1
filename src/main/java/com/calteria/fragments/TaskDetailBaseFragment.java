package com.calteria.fragments;

import android.support.v4.app.Fragment;

/**
 * Empty Fragment subclass that adds no fields or behavior of its own.
 */
public class TaskDetailBaseFragment extends Fragment {
}
