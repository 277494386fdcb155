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
		String vMap = MimopayActivity.getPayment(activity).postCodes.get(MimopayActivity.getPayment(activity).selectedIndex);
        try {
            // radio button ids start at 100
            JSONArray vJsonA = new JSONArray(vMap);
            // Id 100 reads index 0. Bad JSON or an out-of-range index is swallowed and leaves
            // httpPostCode unchanged, yet the next button is still enabled.
            MimopayActivity.getPayment(activity).httpPostCode = vJsonA.getString(checkId - 100);
        } catch (JSONException e) {
        }
        MimopayActivity.log(activity, "cid: " + Integer.toString(checkId) + " mCore.mHttppostCode: "
                + MimopayActivity.getPayment(activity).httpPostCode + " mCore.mAlsActiveIdx: " + Integer.toString(MimopayActivity.getPayment(activity).selectedIndex));
        MimopayActivity.setButtonEnabled(activity, nextButton, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
        	nextButton.setAlpha((float) 1.0);
	}
}
