/*
 * Shows one form-guide result as a small circle with a letter, built from a color and a result
 * string. Nothing is drawn until setProperty stores both values and calls populate, which inflates
 * the layout, tints a private copy of the circle drawable and sets the text. Each setProperty call
 * inflates and adds another copy of the layout.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;

public class GarreMexFormCircleView extends FrameLayout{

    private Context context;
    private ImageView circle;
    private TextView status;
    private String wld;
    private int color;

    public GarreMexFormCircleView(@NonNull Context context) {
        this(context,null);
    }

    public GarreMexFormCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GarreMexFormCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void populate(){
        super.addView(inflate(context, R.layout.match_centre_form_guide_form_circles,null));
        // mutate() gives this view its own drawable state, so setting the fill and stroke here
        // does not recolor other views that use the same circle resource.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.hollow_circle_small).mutate();

        circle = findViewById(R.id.hollow_circle_form);
        status = findViewById(R.id.garremex_game_form_status);

        // The team color is the default text color; only the "W" branch overrides it with white,
        // because there the fill is the team color.
        status.setTextColor(color);
        // Matching is by case-sensitive first letter: "W" gives a filled circle with white text,
        // "L" and "D" give a white fill with a 2px colored ring, and "B" shows "BYE". Any other
        // string sets no text and leaves the drawable's fill and stroke unchanged. A null wld
        // throws here.
        if(wld.startsWith("W")){
            drawable.setColor(color);
            drawable.setStroke(2,color);
            status.setTextColor(Color.WHITE);
            status.setText(wld.toUpperCase());
        } else if (wld.startsWith("L")){
            drawable.setColor(Color.WHITE);
            drawable.setStroke(2,color);
            status.setText(wld.toUpperCase());

        } else if (wld.startsWith("B")){
            drawable.setColor(Color.WHITE);
            drawable.setStroke(2,color);
            status.setText("BYE");
        } else if (wld.startsWith("D")){
            drawable.setColor(Color.WHITE);
            drawable.setStroke(2,color);
            status.setText(wld.toUpperCase());
        }

        circle.setImageDrawable(drawable);
    }

    /**
     * Both values must be stored before populate runs, because it reads them from the fields.
     */
    public void setProperty(int color, String wld){
        this.wld = wld;
        this.color = color;
        populate();
    }
}
