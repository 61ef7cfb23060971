package com.intentsoftware.addapptr;

/**
 * Stand-in for AATKit's AdNetwork (see AATKit): the networks the app tells apart.
 */
public enum AdNetwork {
    ADMOB, DFP, FACEBOOK
}
