/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.SmileUtils), which no registry
 * serves: the table of emoji codes such as "[u401]" and their drawables, and drawing them into text.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字代码到图片的对照表
 */
public class SmileUtils {
    private static final Map<Pattern, Integer> EMOTICONS = new LinkedHashMap<>();

    public static Map<Pattern, Integer> getEmoticons() {
        return EMOTICONS;
    }

    /**
     * Maps each code to the drawable id (an Integer) at the same index; a code already in the table
     * gets the new drawable instead of a second entry.
     */
    public static void addPatternAll(Map<Pattern, Integer> map, List<String> smileTexts, List<?> smileIds) {
        for (int i = 0; i < smileTexts.size(); i++) {
            String regex = Pattern.quote(smileTexts.get(i));
            for (Pattern old : map.keySet()) {
                if (old.pattern().equals(regex)) {
                    map.remove(old);
                    break;
                }
            }
            map.put(Pattern.compile(regex), (Integer) smileIds.get(i));
        }
    }

    /** Replaces every known code in the text by its picture, size pixels square. */
    static void addSmiles(Context context, Spannable spannable, int size) {
        for (Map.Entry<Pattern, Integer> entry : EMOTICONS.entrySet()) {
            if (entry.getValue() == 0) {
                continue;
            }
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                Drawable drawable = ContextCompat.getDrawable(context, entry.getValue());
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
