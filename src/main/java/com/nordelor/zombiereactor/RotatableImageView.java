package com.nordelor.zombiereactor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn turned by its angle attribute (degrees), so that a player at the upper edge
 * sees the picture the right way up.
 */
public class RotatableImageView extends ImageView {

	private float mAngle;

	public RotatableImageView(Context context) {
		super(context);
	}

	public RotatableImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotatableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotatableImageView);
		mAngle = a.getFloat(R.styleable.RotatableImageView_angle, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(mAngle, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
