/*
 * A text view that replaces its typeface with a font file loaded from the app's assets. At
 * construction, style reads the integer fontName attribute from the CustomFontTextView styleable,
 * maps it to a font-name string resource, and loads fonts/<name>.otf. setStyle repeats the same
 * mapping for a code passed in at runtime. Both methods write the chosen name into customFont.
 */
package com.garrolix.baseapplication.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrolix.baseapplication.R;

@SuppressWarnings("UnusedDeclaration")
public class CustomFontTextView extends AppCompatTextView {

    /**
     * Holds the resource string of the last font applied. It is package-private and rewritten on
     * every style or setStyle call.
     */
    String customFont;

    public CustomFontTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        style(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        style(context, attrs);
    }

    /**
     * Codes 0 and 1 and any unknown value select the regular font, 2 bold, 3 italic and 4 bold
     * italic. For example, setStyle(ctx, 7) falls to the default and loads the regular face.
     */
    public void setStyle(Context context, int fontName) {

        switch (fontName) {
            case 0:
                customFont = getResources().getString(R.string.font_Regular);
                break;
            case 1:
                customFont = getResources().getString(R.string.font_Regular);
                break;
            case 2:
                customFont = getResources().getString(R.string.font_Bold);
                break;
            case 3:
                customFont = getResources().getString(R.string.font_Italic);
                break;
            case 4:
                customFont = getResources().getString(R.string.font_BoldItalic);
                break;
            default:
                customFont = getResources().getString(R.string.font_Regular);
                break;
        }

        // The asset path is fonts/ plus the resource string plus .otf; Typeface.createFromAsset
        // throws if no such asset exists.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".otf");
        setTypeface(typeface);
    }

    private void style(Context context, AttributeSet attrs) {

        final TypedArray styleArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // When the attribute is absent the code defaults to 0, which selects the regular font.
        int fontCode = styleArray.getInteger(R.styleable.CustomFontTextView_fontName, 0);
        switch (fontCode) {
            case 0:
                customFont = getResources().getString(R.string.font_Regular);
                break;
            case 1:
                customFont = getResources().getString(R.string.font_Regular);
                break;
            case 2:
                customFont = getResources().getString(R.string.font_Bold);
                break;
            case 3:
                customFont = getResources().getString(R.string.font_Italic);
                break;
            case 4:
                customFont = getResources().getString(R.string.font_BoldItalic);
                break;
            default:
                customFont = getResources().getString(R.string.font_Regular);
                break;
        }

        Typeface customTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".otf");
        setTypeface(customTypeface);
        // Recycled only after the last read, because a TypedArray must not be used once it is
        // returned.
        styleArray.recycle();
    }
}
