/*
 * Emoji panel that builds its grid from SmileUtils' emoticon map and writes the chosen code into
 * the attached RichEditText. setEditTextSmile must be called before any tap. It stores the edit
 * text that the click handler and hideKeyboard use, and it rebuilds the codes, images and grid
 * each time it runs. Because codes and images are filled in the same loop, index i in both lists
 * refers to the same emoticon. A tap replaces the current selection with the code text, or inserts
 * it at the cursor when nothing is selected.
 */
package com.calnovik.hall.common_community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.SmileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 表情面板: 列出SmileUtils登记的表情, 点一个就把它的代码(如[u401])插到输入框光标处
 */
public class EmojiLayout extends LinearLayout {
    private RichEditText editText;
    /**
     * Kept in step with images: both are cleared and filled together, one entry per emoticon.
     */
    private final List<String> codes = new ArrayList<>();
    private final List<Integer> images = new ArrayList<>();

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEditTextSmile(RichEditText richEditText) {
        this.editText = richEditText;
        codes.clear();
        images.clear();
        for (Map.Entry<Pattern, Integer> entry : SmileUtils.getEmoticons().entrySet()) {
            // The map keys are regex patterns. Removing \Q and \E turns a quoted literal back into
            // plain code text; for example, the pattern \Q[x]\E gives [x].
            codes.add(entry.getKey().pattern().replace("\\Q", "").replace("\\E", ""));
            images.add(entry.getValue());
        }
        // Removing the old views first means that calling this again leaves one grid instead of
        // adding another.
        removeAllViews();
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return codes.size();
            }

            @Override
            public Object getItem(int position) {
                return codes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are 36dp high, so at a density of 3.0 they are 108 px.
                int size = (int) (36 * getResources().getDisplayMetrics().density);
                // 0 is never a valid resource id, so an entry with 0 shows its code as text
                // instead of an image.
                if (images.get(position) != 0) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new AbsListViewParams(size));
                    imageView.setImageResource(images.get(position));
                    return imageView;
                }
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new AbsListViewParams(size));
                textView.setGravity(Gravity.CENTER);
                textView.setText(codes.get(position));
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no cursor the selection methods return -1. Clamping to 0 makes that an
                // insert at the start of the text.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                // min and max put a backwards selection in order; for example, start 8 and end 3
                // replace the characters from 3 to 8.
                editText.getText().replace(Math.min(start, end), Math.max(start, end), codes.get(position));
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 收起软键盘(打开表情面板前调用)
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing until setEditTextSmile has set the edit text.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private static class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
        AbsListViewParams(int size) {
            // Each cell fills its column's width and uses the given height.
            super(android.widget.AbsListView.LayoutParams.MATCH_PARENT, size);
        }
    }
}
