// Stand-in for thoughtbot expandablerecyclerview's MultiTypeExpandableRecyclerViewAdapter: an
// ExpandableRecyclerViewAdapter whose group and child rows may have their own view types.
package com.thoughtbot.expandablerecyclerview;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends ExpandableRecyclerViewAdapter<GVH, CVH> {

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        ExpandableGroup group = getGroups().get(location[0]);
        return location[1] < 0
                ? getGroupViewType(position, group)
                : getChildViewType(position, group, location[1]);
    }

    public int getGroupViewType(int position, ExpandableGroup group) {
        return GROUP;
    }

    public int getChildViewType(int position, ExpandableGroup group, int childIndex) {
        return CHILD;
    }

    public boolean isGroup(int viewType) {
        return viewType == GROUP;
    }

    public boolean isChild(int viewType) {
        return viewType == CHILD;
    }

    /**
     * In this stub any type that isGroup rejects makes a child holder, whereas the library's
     * multi-type adapter throws IllegalArgumentException for a type that neither isGroup nor
     * isChild accepts.
     */
    @Override
    boolean isGroupViewType(int viewType) {
        return isGroup(viewType);
    }
}
