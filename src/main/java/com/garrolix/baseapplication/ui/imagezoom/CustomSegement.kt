/*
 * A two-button segmented toggle built from an inflated layout. A tap resets both buttons through
 * clearViews, then paintViews marks the tapped one as selected, stores its value in position and
 * notifies segmentedPositionChangeListener. setSegmentedPosition selects a segment from code
 * through the same paintViews path. onMeasure fixes the control's height to a dimension resource.
 */
package com.garrolix.baseapplication.ui.imagezoom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.garrolix.baseapplication.R

class CustomSegement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var main: AppCompatButton? = null
    private var extra: AppCompatButton? = null

    /**
     * Holds one of the Content values. It starts as Main even though no button is painted until a
     * click or a setSegmentedPosition call.
     */
    var position = Content.Main

    init {
        init()
    }

    interface OnSegmentedPositionChangedListener {
        fun onSegmentedPositionChanged(position: Int)
    }

    /**
     * These are the segment values passed to paintViews and to the listener.
     * ImageZoomExtraContentActivity passes the bare numbers 1 and 2, which match Extra and Main.
     */
    object Content {
        const val Main = 2
        const val Extra = 1
    }


    var segmentedPositionChangeListener: OnSegmentedPositionChangedListener? = null

    /**
     * Every other member reads main and extra, which stay null if the inflated layout lacks those
     * ids.
     */
    private fun init() {
        inflate(context, R.layout.item_segment_controls_extra_content, this)
        orientation = HORIZONTAL
        background = ContextCompat.getDrawable(context, R.drawable.segmented_rounded_border);
        main = findViewById(R.id.main)
        extra = findViewById(R.id.extra)
        main?.setOnClickListener(this)
        extra?.setOnClickListener(this)
    }

    private fun clearViews() {
        main?.setBackgroundColor(Color.TRANSPARENT)
        extra?.setBackgroundColor(Color.TRANSPARENT)
        main?.setTextColor(Color.WHITE)
        main?.setTextColor(Color.WHITE)
        main?.isClickable = true
        extra?.isClickable = true
    }

    /**
     * Disabling the chosen button means a second tap on the already selected segment fires no
     * click, and clearViews re-enables it when the other segment is tapped. The listener is called
     * before the background is set, and only the values 1 and 2 get a background.
     */
    private fun paintViews(pos: Int, button: AppCompatButton) {
        button.isClickable = false
        button.setTextColor(Color.WHITE)
        position = pos
        segmentedPositionChangeListener?.onSegmentedPositionChanged(position)

        when(pos){
           Content.Extra -> {
               button.setBackgroundResource(R.drawable.segmented_left);
           }
            Content.Main -> {
                button.setBackgroundResource(R.drawable.segmented_right);
            }
        }
    }

    override fun onClick(v: View?) {
        clearViews()
        when (v?.id) {
            R.id.main -> {
                paintViews(Content.Main, v as AppCompatButton)

            }

            R.id.extra -> {
                paintViews(Content.Extra, v as AppCompatButton)

            }
        }
    }

    fun setTitles(mainTitle:String, extraTitle: String){
        main?.text = mainTitle
        extra?.text = extraTitle
    }

    /**
     * Unlike onClick, this skips clearViews, so only the chosen button is changed. Values other
     * than Main and Extra do nothing, and the !! throws if init found no such button.
     */
    fun setSegmentedPosition(pos: Int) {
        when (pos) {
            Content.Main -> {
                paintViews(pos, main!!);
            }

            Content.Extra -> {
                paintViews(pos, extra!!);
            }
        }
    }

    /**
     * Keeps the width that LinearLayout measured but replaces the height with the
     * custom_segment_height dimension, whatever height the parent allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = measuredWidth
        val desiredHeight: Int = resources.getDimensionPixelSize(R.dimen.custom_segment_height)
        setMeasuredDimension(parentWidth, desiredHeight)
    }
}
