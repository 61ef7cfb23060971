/*
 * Groups AdMost app and zone ids with string and int keys for ad positions, section types, element
 * types and listener names.
 */
package uc.ucmini.browser.ucbrowser.util;

public class AppConstants {


    public static final String ADMOST_APP_ID = "YOUR_ADMOST_APP_ID";
    public static final String ADMOST_HOME_BANNER_ZONE_ID = "YOUR_ADMOST_HOME_BANNER_ZONE_ID";
    public static final String ADMOST_HOME_NATIVE_ZONE_AD = "YOUR_ADMOST_HOME_NATIVE_ZONE_ID";
    /**
     * Holds the same zone id string as ADMOST_HOME_NATIVE_ZONE_AD.
     */
    public static final String ADMOST_HOME_EXIT_NATIVE_ZONE_AD = "YOUR_ADMOST_HOME_NATIVE_ZONE_ID";
    public static final String ADMOST_HOME_INTERSTITIAL_ZONE_AD = "YOUR_ADMOST_HOME_INTERSTITIAL_ZONE_ID";
    public static final String ADMOST_SPLASH_INTERSTITIAL_ZONE_AD = "YOUR_ADMOST_SPLASH_INTERSTITIAL_ZONE_ID";

    /**
     * Position strings; AdmostAdUtils keys its caches by position strings like these.
     */
    public static class AD_POS {
        public static final String HOME_NATIVE_EXIT = "HOME_NATIVE_EXIT";
        public static final String HOME_NATIVE_MIDDLE = "HOME_NATIVE_MIDDLE";
        public static final String HOME_NATIVE_BOTTOM = "HOME_NATIVE_BOTTOM";
        public static final String HOME_BOTTOM_NATIVE_BANNER = "HOME_BOTTOM_NATIVE_BANNER";
        public static final String WEB_VIEW_BOTTOM_NATIVE_BANNER = "WEB_VIEW_BOTTOM_NATIVE_BANNER";
    }


    /**
     * String forms that match the String-typed Section.sectionType.
     */
    public static class HOME_SECTION_TYPES{
        public static final String STORIES = "STORIES";
        public static final String NATIVE_AD = "NATIVE_AD";
        public static final String DATA_CONTAINER = "DATA_CONTAINER";
    }

    /**
     * Int codes for the same section names, in a different order: DATA_CONTAINER is 2 and
     * NATIVE_AD is 3. A new section type needs a distinct value here and a string above.
     */
    public static class HOME_SECTION_TYPE_VAL{
        public static final int STORIES = 1;
        public static final int DATA_CONTAINER = 2;
        public static final int NATIVE_AD = 3;
    }

    /**
     * Values for the String-typed Element.elementType.
     */
    public static class ELEMENT_TYPE{
        public static final String PHONE_BOOSTER = "PHONE_BOOSTER";
        public static final String LINK = "LINK";
        public static final String DEFAULT = "DEFAULT";
        public static final String VIDEO_DOWNLOADER = "VIDEO_DOWNLOADER";
    }

    public static class ADD_APP_TR_LISTENER_KEYS {
        public static final String HOME = "HOME";
        public static final String INTERSTITIAL = "INTERSTITIAL";
        public static final String LISTING = "LISTING";
        public static final String EXIT = "EXIT";
    }
}
