package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

public final class ProviderSelectListener implements View.OnClickListener {

	private MimopayActivity activity; // outer instance

    public ProviderSelectListener(MimopayActivity activity) {
        this.activity = activity;
    }

	
    @Override
	public final void onClick(View v) {
        int id = v.getId();
        MimopayActivity.log(activity, "id: " + Integer.toString(id));
        // Ids 20 to 22 select slot 0 to 2, stored in selectedIndex and later used to index
        // per-slot lists. Slot 2 leaves MimopayState.provider unchanged. Other ids are ignored.
        switch (id) {
            case 20: {
                MimopayActivity.getPayment(activity).selectedIndex = 0;
                MimopayState.provider = "smartfren";
                MimopayActivity.showVoucherInput(activity);
                break;
            }
            case 21: {
                MimopayActivity.getPayment(activity).selectedIndex = 1;
                MimopayState.provider = "sevelin";
                MimopayActivity.showVoucherInput(activity);
                break;
            }
            case 22: {
                MimopayActivity.getPayment(activity).selectedIndex = 2;
                MimopayActivity.f(activity);
                break;
            }
        }

	}
}
