// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr;

/**
 * Stand-in for AATKit's SimpleConsent (see AATKit): the non-IAB consent it was given.
 */
public class SimpleConsent {
    private final NonIABConsent nonIABConsent;

    public SimpleConsent(NonIABConsent nonIABConsent) {
        this.nonIABConsent = nonIABConsent;
    }
}
