// Stand-in for MaterialSearchBar (mancj), used because that library is not served here: one search field.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The keyboard's search action passes the field's text to onSearchConfirmed. Unlike the library,
 * this stub never calls onSearchStateChanged or onButtonClicked, and the place-holder and the hint
 * both set the same field's hint.
 */
public class MaterialSearchBar extends LinearLayout {

    private final EditText field;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH || listener == null) return false;
            listener.onSearchConfirmed(field.getText());
            return true;
        });
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPlaceHolder(CharSequence text) {
        field.setHint(text);
    }

    public void setHint(CharSequence text) {
        field.setHint(text);
    }

    public void setText(String text) {
        field.setText(text);
    }

    /** The search field itself, which shows the place-holder text while empty. */
    public TextView getPlaceHolderView() {
        return field;
    }

    public void addTextChangeListener(TextWatcher watcher) {
        field.addTextChangedListener(watcher);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        field.setTextColor(color);
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
