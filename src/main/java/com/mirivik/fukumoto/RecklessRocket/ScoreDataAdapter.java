/*
 * Feeds a fixed array of score strings to a list as centred text rows and highlights the row at
 * the index given at construction. getView reuses the passed TextView when there is one and
 * otherwise builds a new one, then sets the text and colour on every call.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ScoreDataAdapter extends BaseAdapter {
	
	private static final int FILL_PARENT = AbsListView.LayoutParams.FILL_PARENT;
	private static final int WRAP_CONTENT = AbsListView.LayoutParams.WRAP_CONTENT;
	
	private Context mContext;
	private String[] mData;
	/**
	 * Row to highlight; -1, or any index outside the data, highlights none.
	 */
	private int mSelectedIndex = -1;
	private int mColorNormal;
	private int mColorSelected;
	
	public ScoreDataAdapter(Context context, String[] distance, int selectedIndex) {
		mContext = context;
		mData = distance;
		mSelectedIndex = selectedIndex;

		Resources res = context.getResources();
		mColorSelected = res.getColor(R.color.score_selected);
		mColorNormal = res.getColor(R.color.score_normal);
	}

	public int getCount() {
		return (mData != null) ? mData.length : 0;
	}

	public Object getItem(int position) {
		return (mData != null) ? mData[position] : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		
        if (convertView != null) {
            textView = (TextView)convertView;
        }
        else {
        	textView = newView();
        }
        // If position is past the end of mData the exception is swallowed, and a recycled row
        // keeps its previous text.
        try {
    		if(mData != null) {
    			textView.setText(mData[position]);
    		}
        }
        catch (Exception e) {
        	e.fillInStackTrace();
        }
        // Colour and selected state are set in both branches because a recycled view may still
        // carry another row's state.
        if(position == mSelectedIndex) {
        	textView.setTextColor(mColorSelected);
        	textView.setSelected(true);
        }
        else {
        	textView.setTextColor(mColorNormal);
        	textView.setSelected(false);
        }
        
		return textView;
	}
	
	private TextView newView(){
        TextView textView = new TextView(mContext);
        AbsListView.LayoutParams lparams = new AbsListView.LayoutParams(FILL_PARENT,WRAP_CONTENT);
        textView.setLayoutParams(lparams);
        textView.setGravity(Gravity.CENTER);
        textView.setFocusable(false);
        return textView;
	}
}
