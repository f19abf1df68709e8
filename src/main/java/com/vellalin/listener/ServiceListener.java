/*
 * Hears a call's success bundle, a local failure as Error, or a back-end error.
 */
package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.VellalinError;

public interface ServiceListener {

	void onComplete(Bundle bundle);

	void onError(Error error);

	void onVellalinError(VellalinError error);
}
