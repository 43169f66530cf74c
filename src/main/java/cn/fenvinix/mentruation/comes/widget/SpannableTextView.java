/*
 * Text view that colors each case-insensitive occurrence of a substring and optionally resizes it.
 */
package cn.fenvinix.mentruation.comes.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class SpannableTextView extends AppCompatTextView {
    private Context context;
    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    /**
     * Finds matches in a lowercased copy, keeping the running tail after each hit; lastIndex turns
     * tail positions into absolute ones. For "abcab" and "ab", the hits fall at 0 and 3 and the
     * spans cover [0,2) and [3,5). Matches never overlap.
     */
    public void setSpecifiedTextsColor(String wholeText, String specified, int color,int size) {
        List<Integer> indexList = new ArrayList<>();
        String tmpSpecified = specified.toLowerCase();
        int specifiedLen = tmpSpecified.length();
        String tmpWholeText = wholeText.toLowerCase();
        int lastIndex = 0;
        int index;
        do {
            index = tmpWholeText.indexOf(tmpSpecified);
            if (index != -1) {
                lastIndex = index + lastIndex;
                indexList.add(lastIndex);
                tmpWholeText = wholeText.substring(lastIndex + specifiedLen).toLowerCase();
                lastIndex += specifiedLen;
            }
        } while (index != -1);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wholeText);
        for (Integer tmpIndex : indexList) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), tmpIndex, tmpIndex + specifiedLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Size applies only when positive and is read as sp.
            if(size>0){
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(sp2px(context,size)),tmpIndex,tmpIndex+specifiedLen,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(spannableStringBuilder);
    }

    public int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to the nearest pixel.
        return (int) (spValue * fontScale + 0.5f);
    }



}
