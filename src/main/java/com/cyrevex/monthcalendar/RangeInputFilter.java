package com.cyrevex.monthcalendar;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {
	private int min, max;

	public RangeInputFilter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		try {
			// The candidate value is the existing text with dstart..dend replaced by the inserted
			// text, e.g. "1" + "5" = 15 at the end. null keeps the edit, "" rejects it, as do
			// non-numbers and int overflow.
			int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
			if (isInRange(min, max, input))
				return null;
		} catch (NumberFormatException nfe) {
		}
		return "";
	}

	private boolean isInRange(int bound1, int bound2, int value) {
		// The bounds may be given in either order, and both are inclusive.
		return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
	}
}
