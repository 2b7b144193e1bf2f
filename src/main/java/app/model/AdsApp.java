/*
 * Holds one app entry as six string fields, each starting with a non-null default. equals and
 * hashCode cover all six fields, and both accept null values, so two entries with the same six
 * strings are equal and hash alike, whatever their identity.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class AdsApp {
    public String id;
    public String pkg;
    public String title;
    public String banner;
    public String icon;
    public String tag;

    public AdsApp() {
        id = "";
        pkg = "";
        title = "";
        banner = "";
        icon = "";
        tag = "";
    }

    @Override
    public final boolean equals(Object other) {
        // Identical references return true at once without comparing fields.
        if (this != other) {
            if (other instanceof AdsApp) {
                AdsApp that = (AdsApp) other;
                // Intrinsics.areEqual compares values and treats two nulls as equal, so fields set
                // to null do not throw here.
                if (Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(pkg, that.pkg) && Intrinsics.areEqual(title, that.title) && Intrinsics.areEqual(banner, that.banner) && Intrinsics.areEqual(icon, that.icon) && Intrinsics.areEqual(tag, that.tag)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String idValue = id;
        int tagHash = 0;
        // The hash folds the fields in declaration order: each step adds a field's hash (0 for
        // null) and multiplies by 31. Java int arithmetic wraps on overflow. For example, id "a"
        // (hash 97) with the other fields null gives 97·31⁵ = 2777027647, which wraps to
        // -1517939649.
        int afterId = (idValue != null ? idValue.hashCode() : 0) * 31;
        String pkgValue = pkg;
        int afterPkg = (afterId + (pkgValue != null ? pkgValue.hashCode() : 0)) * 31;
        String titleValue = title;
        int afterTitle = (afterPkg + (titleValue != null ? titleValue.hashCode() : 0)) * 31;
        String bannerValue = banner;
        int afterBanner = (afterTitle + (bannerValue != null ? bannerValue.hashCode() : 0)) * 31;
        String iconValue = icon;
        int afterIcon = (afterBanner + (iconValue != null ? iconValue.hashCode() : 0)) * 31;
        String tagValue = tag;
        if (tagValue != null) {
            tagHash = tagValue.hashCode();
        }
        return afterIcon + tagHash;
    }

    @Override
    public final String toString() {
        // StringBuilder.append writes a null field as the text "null".
        StringBuilder sb = new StringBuilder("AdsApps(id=");
        sb.append(this.id);
        sb.append(", pkg=");
        sb.append(this.pkg);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", banner=");
        sb.append(this.banner);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(")");
        return sb.toString();
    }
}
