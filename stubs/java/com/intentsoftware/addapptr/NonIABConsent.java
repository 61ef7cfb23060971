package com.intentsoftware.addapptr;

/**
 * Stand-in for AATKit's NonIABConsent (see AATKit).
 */
public enum NonIABConsent {
    UNKNOWN
}
