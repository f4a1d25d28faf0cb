// Stand-in for DiscreteScrollView's item transformer (yarolegovich), used because that library is not served here.
package com.yarolegovich.discretescrollview;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: -1..1, 0 when the item is at the centre. */
    void transformItem(View item, float position);
}
