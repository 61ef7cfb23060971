package com.google.android.ump;

/**
 * Stand-in for a consent error (see UserMessagingPlatform).
 */
public class FormError {
}
