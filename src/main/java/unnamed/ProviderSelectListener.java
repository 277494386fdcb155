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
        MimopayActivity.a(activity, "id: " + Integer.toString(id));
        // Ids 20 to 22 select slot 0 to 2, stored in customerPhone and later used to index
        // per-slot lists. Slot 2 leaves PaymentConfig.provider unchanged. Other ids are ignored.
        switch (id) {
            case 20: {
                MimopayActivity.d(activity).customerPhone = 0;
                PaymentConfig.provider = "smartfren";
                MimopayActivity.e(activity);
                break;
            }
            case 21: {
                MimopayActivity.d(activity).customerPhone = 1;
                PaymentConfig.provider = "sevelin";
                MimopayActivity.e(activity);
                break;
            }
            case 22: {
                MimopayActivity.d(activity).customerPhone = 2;
                MimopayActivity.f(activity);
                break;
            }
        }

	}
}
