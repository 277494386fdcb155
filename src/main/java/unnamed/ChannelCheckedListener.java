package unnamed;

import android.os.Build;
import android.widget.Button;
import android.widget.RadioGroup;

import com.mimopay.MimopayActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class ChannelCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private Button nextButton;
	private MimopayActivity activity; // outer instance

	public ChannelCheckedListener(MimopayActivity activity, Button nextButton) {
		this.activity = activity;
		this.nextButton = nextButton;
	}

	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkId) {
		// For the current slot this holds a JSON array string whose entries line up with the radio
		// buttons.
		String vMap = MimopayActivity.d(activity).paymentUrl.get(MimopayActivity.d(activity).customerPhone);
        try {
            // radio button ids start at 100
            JSONArray vJsonA = new JSONArray(vMap);
            // Id 100 reads index 0. Bad JSON or an out-of-range index is swallowed and leaves
            // debugLogging unchanged, yet the next button is still enabled.
            MimopayActivity.d(activity).debugLogging = vJsonA.getString(checkId - 100);
        } catch (JSONException e) {
        }
        MimopayActivity.a(activity, "cid: " + Integer.toString(checkId) + " mCore.mHttppostCode: "
                + MimopayActivity.d(activity).debugLogging + " mCore.mAlsActiveIdx: " + Integer.toString(MimopayActivity.d(activity).customerPhone));
        MimopayActivity.a(activity, nextButton, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
        	nextButton.setAlpha((float) 1.0);
	}
}
