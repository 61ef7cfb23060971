// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr;

/**
 * Stand-in for AATKit's NonIABConsent (see AATKit).
 */
public enum NonIABConsent {
    UNKNOWN
}
