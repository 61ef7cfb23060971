// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr;

import android.app.Application;

/**
 * Stand-in for AATKit's configuration (see AATKit): it holds what the app sets.
 */
public class AATKitConfiguration {
    private final Application application;
    private AATKit.Delegate delegate;
    private SimpleConsent consent;

    public AATKitConfiguration(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void setDelegate(AATKit.Delegate delegate) {
        this.delegate = delegate;
    }

    public void setConsent(SimpleConsent consent) {
        this.consent = consent;
    }
}
