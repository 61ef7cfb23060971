// Stand-in for Google's User Messaging Platform, a consent service, which no registry serves; see the README.
package com.google.android.ump;

/**
 * Stand-in for a consent error (see UserMessagingPlatform).
 */
public class FormError {
}
