package com.adobe.fre;

/** Stand-in for the AIR runtime's FREExtension. */
public interface FREExtension {

	void initialize();

	FREContext createContext(String type);

	void dispose();
}
