// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr;

/**
 * Stand-in for AATKit's PlacementSize (see AATKit).
 */
public enum PlacementSize {
    Banner320x53, Banner300x250, Fullscreen
}
