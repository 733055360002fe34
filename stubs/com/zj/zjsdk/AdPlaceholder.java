package com.zj.zjsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the ad SDK stand-in: the plain view its ads show, a solid block with the word AD and one
 * control (Skip or Close) in its corner, darker while pressed.
 */
public class AdPlaceholder {
    public static FrameLayout create(Context context, String control, View.OnClickListener onClick,
                                     View.OnClickListener onControl) {
        FrameLayout block = new FrameLayout(context);
        block.setBackgroundColor(Color.rgb(25, 90, 160));
        block.setMinimumHeight(200);
        block.setOnClickListener(onClick);
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        word.setTextSize(32);
        block.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button button = new Button(context);
        button.setText(control);
        button.setTextColor(Color.BLACK);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(190, 140, 20)));
        states.addState(new int[0], new ColorDrawable(Color.rgb(240, 200, 60)));
        button.setBackground(states);
        button.setOnClickListener(onControl);
        block.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return block;
    }
}
