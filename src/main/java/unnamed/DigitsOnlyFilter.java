/*
 * Input filter that rejects every insertion while the activity's input is locked, and otherwise
 * accepts an insertion only when every inserted character is a digit.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.mimopay.MimopayActivity;

public final class DigitsOnlyFilter implements InputFilter {
	private MimopayActivity activity;

	public DigitsOnlyFilter(
			final MimopayActivity ctx) {
		super();

		this.activity = ctx;
	}

	@Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    	if (!MimopayActivity.isInputLocked(this.activity)) {
    		for (int i = start; i < end; i++) {
    			// An empty return replaces the whole inserted range, so one non-digit drops the
    			// entire insertion, e.g. pasting "12a" inserts nothing at all.
    			if (!Character.isDigit(source.charAt(i))) {
    				return "";
    			}
    		}
    		// Accept only digits
    		return null;
    	} else {
    		// Reject all input
    		return "";
    	}
    }
}
