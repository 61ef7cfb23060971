// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr.ad;

/**
 * Stand-in for AATKit's VASTAdData (see com.intentsoftware.addapptr.AATKit).
 */
public class VASTAdData {
}
