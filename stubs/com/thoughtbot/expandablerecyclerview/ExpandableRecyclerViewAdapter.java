// Stand-in for thoughtbot expandablerecyclerview's ExpandableRecyclerViewAdapter: shows each group
// as a row followed, while the group is expanded, by one row per child. Positions are flat
// adapter positions over that list; all groups start collapsed.
package com.thoughtbot.expandablerecyclerview;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Collections;
import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {

    /** View type of child rows. */
    public static final int CHILD = 1;
    /** View type of group rows. */
    public static final int GROUP = 2;

    private static final String KEY_EXPANDED = "com.thoughtbot.expandablerecyclerview.expanded";

    private List<? extends ExpandableGroup> expandableGroups;
    private boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableGroups = groups == null ? Collections.<ExpandableGroup>emptyList() : groups;
        this.expanded = new boolean[expandableGroups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public List<? extends ExpandableGroup> getGroups() {
        return expandableGroups;
    }

    /** Replaces the groups; all of them start collapsed. */
    public void setGroups(List<? extends ExpandableGroup> groups) {
        this.expandableGroups = groups == null ? Collections.<ExpandableGroup>emptyList() : groups;
        this.expanded = new boolean[expandableGroups.size()];
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGroupViewType(viewType)) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        ExpandableGroup group = expandableGroups.get(location[0]);
        if (location[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expanded[location[0]]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, location[1]);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < expandableGroups.size(); i++) {
            count += 1 + (expanded[i] ? expandableGroups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    /** A click on the group row at flatPos toggles it; returns true when it is now expanded. */
    @Override
    public boolean onGroupClick(int flatPos) {
        // This returns the group's new state and forwards the click to no other listener, whereas
        // the thoughtbot adapter returns the state before the click (true when the click collapsed
        // the group) and first passes the click to a listener set with setOnGroupClickListener.
        return toggleGroup(flatPos);
    }

    /** Expands or collapses the group whose row is at flatPos; returns true when it is now expanded. */
    public boolean toggleGroup(int flatPos) {
        int[] location = locate(flatPos);
        int groupIndex = location[0];
        int groupPosition = positionOfGroup(groupIndex);
        int childCount = expandableGroups.get(groupIndex).getItemCount();
        expanded[groupIndex] = !expanded[groupIndex];
        if (childCount > 0) {
            if (expanded[groupIndex]) {
                notifyItemRangeInserted(groupPosition + 1, childCount);
            } else {
                notifyItemRangeRemoved(groupPosition + 1, childCount);
            }
        }
        return expanded[groupIndex];
    }

    /** Stores which groups are expanded. */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.putBooleanArray(KEY_EXPANDED, expanded.clone());
        }
    }

    /** Restores the expanded groups stored by onSaveInstanceState, if they match the current groups. */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        boolean[] saved = savedInstanceState.getBooleanArray(KEY_EXPANDED);
        if (saved != null && saved.length == expandableGroups.size()) {
            expanded = saved.clone();
            notifyDataSetChanged();
        }
    }

    boolean isGroupViewType(int viewType) {
        return viewType == GROUP;
    }

    /** Returns {group index, child index} for a flat position; the child index is -1 for a group row. */
    int[] locate(int flatPos) {
        int remaining = flatPos;
        for (int i = 0; i < expandableGroups.size(); i++) {
            if (remaining == 0) {
                return new int[]{i, -1};
            }
            remaining--;
            if (expanded[i]) {
                int childCount = expandableGroups.get(i).getItemCount();
                if (remaining < childCount) {
                    return new int[]{i, remaining};
                }
                remaining -= childCount;
            }
        }
        throw new IndexOutOfBoundsException("No row at flat position " + flatPos);
    }

    private int positionOfGroup(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += 1 + (expanded[i] ? expandableGroups.get(i).getItemCount() : 0);
        }
        return position;
    }
}
