/*
 * A ListView whose onTouchEvent returns false without calling ListView's handling, so touches
 * neither scroll the list nor select rows.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScoreListView extends ListView {
	
	public ScoreListView(Context context) {
		super(context);
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		// trap touch events
		return false;
	}
}
