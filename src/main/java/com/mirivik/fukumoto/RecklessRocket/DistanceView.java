/*
 * Builds a vertical panel with a centred title above a score list, on a translucent rounded
 * background. setAdapter passes data to the list, which the constructor creates first, so the list
 * exists by the time setAdapter is called.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

public class DistanceView extends LinearLayout
{
	private static final float BACKGROUND_RADIUS = 10.0f;
	private final static int FILL_PARENT = LayoutParams.FILL_PARENT;
	private final static int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;

	private static final int BACKGROUND_COLOR = 0x30ffffff;

	// View
	private TextView mTitleDistance = null;
	private ScoreListView mDistanceListView = null;

	public DistanceView(Context context)
	{
		super(context);
		// Vertical orientation stacks the title above the list in the order the children are
		// added.
		setOrientation(VERTICAL);

		createChildView(context);
		// The drawable fills the view with low-alpha white and rounds its corners by 10.
		PaintDrawable paint = new PaintDrawable(BACKGROUND_COLOR);
		paint.setCornerRadius(BACKGROUND_RADIUS);
		this.setBackgroundDrawable(paint);
	}

	/** 子ViewのCreate */
	private void createChildView(Context context)
	{
		mTitleDistance = new TextView(context);
		// View ids come from integer resources rather than generated ids.
		mTitleDistance.setId(R.integer.mIdTitleDistance);
		mTitleDistance.setText(R.string.title_distance);
		mTitleDistance.setGravity(Gravity.CENTER);
		{
			// Both children stretch to the panel's width and take their own content height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT);
			addView(mTitleDistance, params);
		}

		mDistanceListView = new ScoreListView(context);
		mDistanceListView.setId(R.integer.mIdDistanceListView);
		// The list is made non-focusable so it does not take focus.
		mDistanceListView.setFocusable(false);
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT);
			addView(mDistanceListView, params);
		}
	}

	/**
	 * Replaces the list's adapter; the title is unaffected.
	 */
	protected void setAdapter(ListAdapter adapter)
	{
		mDistanceListView.setAdapter(adapter);
	}

}
