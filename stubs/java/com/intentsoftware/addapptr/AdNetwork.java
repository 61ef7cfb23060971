// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr;

/**
 * Stand-in for AATKit's AdNetwork (see AATKit): the networks the app tells apart.
 */
public enum AdNetwork {
    ADMOB, DFP, FACEBOOK
}
