/*
 * Declares a plain Fragment subclass that adds no fields or behavior.
 */
package com.calteria.fragments;

import androidx.fragment.app.Fragment;

public class TaskDetailBaseFragment extends Fragment {
}
