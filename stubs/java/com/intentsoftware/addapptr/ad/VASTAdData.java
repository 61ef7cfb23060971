package com.intentsoftware.addapptr.ad;

/**
 * Stand-in for AATKit's VASTAdData (see com.intentsoftware.addapptr.AATKit).
 */
public class VASTAdData {
}
