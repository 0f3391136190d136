package com.mirivik.fukumoto.adlib;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad library's view: an ad service is not rebuilt here. It is an empty view that
 * takes the place, id and visibility the game gives it and shows no ad.
 */
public class AdBaseView extends View {
	public AdBaseView(Context context) {
		super(context);
	}
}
