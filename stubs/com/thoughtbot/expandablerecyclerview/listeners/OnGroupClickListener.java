// Stand-in for thoughtbot expandablerecyclerview's OnGroupClickListener.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /** Called with the flat adapter position of a clicked group; returns true if it is now expanded. */
    boolean onGroupClick(int flatPos);
}
