/*
 * Holds one section: its position, type and title strings, a Facebook NativeAd field and its list
 * of Elements.
 */
package uc.ucmini.browser.ucbrowser.model;

import com.facebook.ads.NativeAd;

import java.util.List;

public class Section {
    public String position;
    public String sectionType;
    public String sectionTitle;
    public NativeAd nativeAd;
    public List<Element> elements;
}
