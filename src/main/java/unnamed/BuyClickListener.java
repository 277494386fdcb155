/*
 * Click handler for the fragment's buy button that routes by paymentType: the four operator types
 * and raltevo_type ask for confirmation through BuyConfirmListener, smartfren_type and
 * sevelin_type go straight to the activity's processPayment, and dompetku_type confirms through
 * PointsRedeemListener.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.PaymentActivity;

final class BuyClickListener implements View.OnClickListener {
	final SubPaymentFragment fragment;

	BuyClickListener(SubPaymentFragment subPaymentFragment) {
		this.fragment = subPaymentFragment;
	}
	

	public final void onClick(View v) {
		// Read before branching so the confirmation text can quote the label as shown, for example
		// "10.000".
		String voucherValue = (String) this.fragment.voucherSpinner.getSelectedItem();
		try
		{
			// Records the chosen type on the activity first; the instanceof check and the empty
			// catch keep a different host from stopping the click.
			if(this.fragment.getActivity() instanceof PaymentActivity)
			{
				PaymentActivity activity = (PaymentActivity) this.fragment.getActivity();
				activity.setSubpaymentType(this.fragment.paymentType);
			}
		}
		catch (Exception e) {
			
		}
		// A type outside these eight strings matches none of the three branches, so the click does
		// nothing beyond the step above.
		if(this.fragment.paymentType.equals("indosat_type") || this.fragment.paymentType.equals("telkomsel_type") || this.fragment.paymentType.equals("xl3axis_type") || this.fragment.paymentType.equals("celcomdigimaxis_type") || this.fragment.paymentType.equals("raltevo_type"))
		{
			// raltevo gets an empty instruction because its message does not use it.
			String operatorInstruction = this.fragment.paymentType.equals("indosat_type") ? "Pastikan operator anda adalah Indosat!" : 
			 							 this.fragment.paymentType.equals("telkomsel_type") ? "Pastikan operator anda adalah Telkomsel!" : 
			 							 this.fragment.paymentType.equals("xl3axis_type") ? "Pastikan operator anda adalah XL/3/AXIS!" : 
		 								 this.fragment.paymentType.equals("celcomdigimaxis_type") ? "Pastikan operator anda adalah Celcom/Digi/Maxis!" : "";
		
			// The raltevo_type message omits both the amount and the operator line; other types
			// quote the amount and append the operator reminder.
			this.fragment.showConfirmDialog(
					"Topup Point", 
					this.fragment.paymentType.equals("raltevo_type") ? "Anda yakin akan melakukan topup point menggunakan Panelbox Voucher ?" : "Anda yakin akan melakukan top up point sebesar "+voucherValue+" point ? " + operatorInstruction,
					"Ya", 
					"Batal", 
					new BuyConfirmListener(this), 
					new DismissListener2(this)
					);
		}
		else if(this.fragment.paymentType.equals("smartfren_type") || this.fragment.paymentType.equals("sevelin_type"))
		{
			// Provider code 2 for smartfren_type and 3 for sevelin_type; the entered code is
			// passed as typed, with two empty strings.
			int provider = this.fragment.paymentType.equals("smartfren_type") ? 2 : 3;
			((PaymentActivity) this.fragment.getActivity()).processPayment(provider, this.fragment.voucherCodeInput.getText().toString(), "", "");
		}
		else if(this.fragment.paymentType.equals("dompetku_type"))
		{
			this.fragment.showConfirmDialog(
					"Dompetku Payment", 
					"Anda yakin akan melakukan Top Up Point menggunakan Indosat Dompetku ?",
					"OK", 
					"Cancel", 
					new PointsRedeemListener(this), 
					new CancelListener(this));		
		}
	}
}
