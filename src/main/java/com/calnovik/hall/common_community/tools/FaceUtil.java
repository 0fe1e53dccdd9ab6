/*
 * Turns emoticon codes written in square brackets, such as [u405], into inline images within a
 * SpannableString. faceMap is filled once in the static block and maps each accepted code to a
 * drawable name. dealExpression resolves that name to a drawable resource id and caches the id in
 * newMap, so each name is looked up only once per process. getExpressionString is the public entry
 * point and always scans from index 0.
 */
package com.calnovik.hall.common_community.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.wb.baselib.phone.PhoneUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceUtil {
    /**
     * Keys keep their brackets, so the text the pattern matches can be looked up directly; there
     * are 73 codes, [u401] through [u473], each mapped to the same name without brackets.
     */
    private static Map<String, String> faceMap = new HashMap<>();
    /**
     * Caches drawable name to resource id. A 0 id, meaning no such drawable, is cached as well, so
     * a missing drawable is not searched for again.
     */
    private  static Map<String, Integer> newMap = new HashMap<>();
    static {

        faceMap.put("[u401]", "u401");
        faceMap.put("[u402]", "u402");
        faceMap.put("[u403]", "u403");
        faceMap.put("[u404]", "u404");
        faceMap.put("[u405]", "u405");
        faceMap.put("[u406]", "u406");
        faceMap.put("[u407]", "u407");
        faceMap.put("[u408]", "u408");
        faceMap.put("[u409]", "u409");
        faceMap.put("[u410]", "u410");
        faceMap.put("[u411]", "u411");
        faceMap.put("[u412]", "u412");
        faceMap.put("[u413]", "u413");
        faceMap.put("[u414]", "u414");
        faceMap.put("[u415]", "u415");
        faceMap.put("[u416]", "u416");
        faceMap.put("[u417]", "u417");
        faceMap.put("[u418]", "u418");
        faceMap.put("[u419]", "u419");
        faceMap.put("[u420]", "u420");
        faceMap.put("[u421]", "u421");
        faceMap.put("[u422]", "u422");
        faceMap.put("[u423]", "u423");
        faceMap.put("[u424]", "u424");
        faceMap.put("[u425]", "u425");
        faceMap.put("[u426]", "u426");
        faceMap.put("[u427]", "u427");
        faceMap.put("[u428]", "u428");
        faceMap.put("[u429]", "u429");
        faceMap.put("[u430]", "u430");
        faceMap.put("[u431]", "u431");
        faceMap.put("[u432]", "u432");
        faceMap.put("[u433]", "u433");
        faceMap.put("[u434]", "u434");
        faceMap.put("[u435]", "u435");
        faceMap.put("[u436]", "u436");
        faceMap.put("[u437]", "u437");
        faceMap.put("[u438]", "u438");
        faceMap.put("[u439]", "u439");
        faceMap.put("[u440]", "u440");
        faceMap.put("[u441]", "u441");
        faceMap.put("[u442]", "u442");
        faceMap.put("[u443]", "u443");
        faceMap.put("[u444]", "u444");
        faceMap.put("[u445]", "u445");
        faceMap.put("[u446]", "u446");
        faceMap.put("[u447]", "u447");
        faceMap.put("[u448]", "u448");
        faceMap.put("[u449]", "u449");
        faceMap.put("[u450]", "u450");
        faceMap.put("[u451]", "u451");
        faceMap.put("[u452]", "u452");
        faceMap.put("[u453]", "u453");
        faceMap.put("[u454]", "u454");
        faceMap.put("[u455]", "u455");
        faceMap.put("[u456]", "u456");
        faceMap.put("[u457]", "u457");
        faceMap.put("[u458]", "u458");
        faceMap.put("[u459]", "u459");
        faceMap.put("[u460]", "u460");
        faceMap.put("[u461]", "u461");
        faceMap.put("[u462]", "u462");
        faceMap.put("[u463]", "u463");
        faceMap.put("[u464]", "u464");
        faceMap.put("[u465]", "u465");
        faceMap.put("[u466]", "u466");
        faceMap.put("[u467]", "u467");
        faceMap.put("[u468]", "u468");
        faceMap.put("[u469]", "u469");
        faceMap.put("[u470]", "u470");
        faceMap.put("[u471]", "u471");
        faceMap.put("[u472]", "u472");
        faceMap.put("[u473]", "u473");

    }


    /**
     * 默认大小
     */
    public static SpannableString getExpressionString(Context context, String str) {
        //使用正则匹配方括号中的表情
        String zhengze = "\\[[^\\]]+\\]";
        // The pattern matches any bracketed run that contains no closing bracket, e.g. [abc].
        // CASE_INSENSITIVE lets [U401] match, but the faceMap lookup is case-sensitive, so that
        // text stays plain.
        return dealExpression(context, str, Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE), 0);


    }

    /**
     * Matches that begin before start are skipped; with getExpressionString passing 0, no match is
     * skipped.
     */
    private static SpannableString dealExpression(Context context
            , String str, Pattern patten, int start) {
        // The span is built over the unchanged text, so the string's characters and length stay
        // the same; images only cover the ranges of their codes.
        SpannableString spannableString = new SpannableString(str);
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            Log.e("FaceUtil","mact");
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            String gId = faceMap.get(key);
            Log.e("FaceUtil","mact"+gId);
            // A bracketed run that is not a known code is left as plain text.
            if (TextUtils.isEmpty(gId)) {
                continue;
            }
            int resId;
            // Only the first use of a name calls getIdentifier; later uses read the cached id.
            if (newMap.containsKey(gId)) {
                resId = newMap.get(gId);
            } else {
                resId = context.getResources().getIdentifier(gId, "drawable", context.getPackageName());
                newMap.put(gId, resId);
            }
            Log.e("FaceUtil","mact"+resId);
            // 0 means no drawable exists with that name, so the code stays as text. Otherwise the
            // image covers the whole code, e.g. in "hi[u401]" the match starts at 2, the key is 6
            // long, and the span covers 2 to 8.
            if (resId != 0) {
                //通过上面匹配得到的字符串来生成图片
                Drawable drawable = context.getResources().getDrawable(resId);
                // Each image is drawn 20dp square, whatever the drawable's own size.
                drawable.setBounds(0, 0, PhoneUtils.newInstance().dip2px(context,20), PhoneUtils.newInstance().dip2px(context,20));//设置图片的大小
                //用一个ImageSpan来包装图片
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                //计算该图片的位置
                int end = matcher.start() + key.length();

                //将该图片替换字符串中规定的位置中
                spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
