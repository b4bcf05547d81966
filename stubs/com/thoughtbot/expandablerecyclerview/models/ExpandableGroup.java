// Stand-in for thoughtbot expandablerecyclerview's ExpandableGroup: a titled group of child items.
package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup<T extends Parcelable> implements Parcelable {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * No CREATOR is declared, unlike the library's ExpandableGroup, so a parcelled group cannot be
     * read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeList(items == null ? null : new ArrayList<>(items));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
