/*
 * Holds one item with a name, icon name and url, a landing url and a type string, plus a nested
 * list of child elements in apps. It can be passed in a Parcel: writeToParcel writes the fields,
 * and CREATOR rebuilds them through the protected constructor in the same order.
 */
package uc.ucmini.browser.ucbrowser.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Element implements Parcelable {
    public String name;
    public String iconName;
    public String landingUrl;
    public String iconUrl;
    public String elementType;
    public List<Element> apps;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * means changing both methods together.
     */
    protected Element(Parcel in) {
        name = in.readString();
        iconName = in.readString();
        landingUrl = in.readString();
        iconUrl = in.readString();
        elementType = in.readString();
        // Rebuilds child elements through CREATOR, so nested apps lists are restored one level
        // after another.
        apps = in.createTypedArrayList(Element.CREATOR);
    }

    public static final Creator<Element> CREATOR = new Creator<Element>() {
        @Override
        public Element createFromParcel(Parcel in) {
            return new Element(in);
        }

        @Override
        public Element[] newArray(int size) {
            return new Element[size];
        }
    };

    /**
     * Leaves every field null, apps included.
     */
    public Element() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(iconName);
        dest.writeString(landingUrl);
        dest.writeString(iconUrl);
        dest.writeString(elementType);
        dest.writeTypedList(apps);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
