package com.vellalin.ane.context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class VellalinFREExtension implements FREExtension  {


	/**
	 * The type argument is ignored; every context is a new VellalinFREContext.
	 */
	@Override
	public FREContext createContext(String type) {
		return new VellalinFREContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

	
	
}
