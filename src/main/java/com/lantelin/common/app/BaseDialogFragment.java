package com.lantelin.common.app;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs; subclasses style their window themselves.
 */
public class BaseDialogFragment extends DialogFragment {
}
