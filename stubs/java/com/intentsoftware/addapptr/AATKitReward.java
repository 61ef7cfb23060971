package com.intentsoftware.addapptr;

/**
 * Stand-in for AATKit's AATKitReward (see AATKit).
 */
public class AATKitReward {
}
