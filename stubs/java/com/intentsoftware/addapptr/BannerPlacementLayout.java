package com.intentsoftware.addapptr;

/**
 * Stand-in for AATKit's BannerPlacementLayout (see AATKit).
 */
public class BannerPlacementLayout {
}
