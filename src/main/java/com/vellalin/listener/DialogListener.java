/*
 * Hears how the sign-in dialog ends: a success bundle, a dialog error, a back-end error code, or
 * cancel.
 */
package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;

public interface DialogListener {

	void onComplete(Bundle bundle);

	void onError(DialogError error);

	void onVellalinError(VellalinError error);

	void onCannel();
}
