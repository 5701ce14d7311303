package com.nordelor.zombiereactor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the upper player, who reads the screen from the other side: the text is drawn
 * upside down.
 */
public class TextViewUD extends TextView {

	public TextViewUD(Context context) {
		super(context);
	}

	public TextViewUD(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewUD(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(180, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
