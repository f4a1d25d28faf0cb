// Stand-in for ChipsLayoutManager's gravity resolver (beloo), used because that library is not served here.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    /** A Gravity value; its vertical part places the item within its row. */
    int getItemGravity(int position);
}
