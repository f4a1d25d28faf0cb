// Stand-in for CropImageView (edmodo android-image-cropper), used because that library is not served here.
// The app uses it only as a view type in ActivityCameraFlowBinding.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
