/*
 * Compound LinearLayout that inflates an image-and-text layout into itself and styles it from XML
 * attributes. The image gets a rounded colored background, and the text gets its color, size and
 * content.
 */
package cn.fenvinix.mentruation.comes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvinix.mentruation.comes.R;

public class TextLeftImageView extends LinearLayout {
    public TextLeftImageView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates children and reads attributes. A view built with either other
     * constructor stays an empty LinearLayout.
     */
    public TextLeftImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children are added to this layout and view refers
        // to this layout itself.
        View view = layoutInflater.inflate(R.layout.layout_marge, this, true);
        ImageView imageView = view.findViewById(R.id.marge_layout_img);
        TextView textView = view.findViewById(R.id.marge_layout_text);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextLeftImageView);
            int bgColor = typedArray.getColor(R.styleable.TextLeftImageView_marge_bg_color, Color.RED);
            int textColor = typedArray.getColor(R.styleable.TextLeftImageView_marge_text_color, Color.RED);
            // The size is read as an integer and passed to TextView.setTextSize(float), which
            // treats it as sp; it defaults to 10. Both colors default to red.
            int textSize = typedArray.getInteger(R.styleable.TextLeftImageView_marge_text_size, 10);
            String text = typedArray.getString(R.styleable.TextLeftImageView_marge_text);
            GradientDrawable background = new GradientDrawable();
            background.setColor(bgColor);
            background.setCornerRadius(8f);
            imageView.setBackground(background);
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setText(text);
            // Recycled only after every attribute has been read.
            typedArray.recycle();
        }
    }

    public TextLeftImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
