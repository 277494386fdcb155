/*
 * Top-up payment screen for one payment type, taken from the "subpayment_type" argument or
 * restored from saved state. onCreateView fills an amount spinner, picks title and hint texts,
 * shows or hides the spinner, code input, alternative box and return-code button per type, and
 * attaches the click listeners. Those listeners read paymentType, voucherSpinner and
 * voucherCodeInput directly, parse amounts with parseAmount and confirm through showConfirmDialog,
 * while the payment calls themselves go to the host PaymentActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.raltevo.mnc.R;

public class SubPaymentFragment extends Fragment {
	private SpinnerAdapter adapter;
	/**
	 * Stays indosat_type when neither arguments nor saved state supply a type; protected so the
	 * same-package listeners can branch on it.
	 */
	protected String paymentType = "indosat_type";
	private TextView hintView;
	protected Spinner voucherSpinner;
	private Button alternativeSendButton;
	protected TextView voucherCodeInput;
	private Button buyButton;
	private LinearLayout alternativeBox;
	private ScrollView rootView;
	
	/**
	 * Strips currency prefixes and separators before parsing: "Rp 10.000" becomes "10000" and so
	 * 10000, and "RM5,00" becomes 500. Text that is still not an integer gives 0, while a null
	 * argument throws NullPointerException from toLowerCase, outside the try.
	 */
	public static int parseAmount(String string) {
		int result = 0;
		string = string.toLowerCase().replace("rp", "");
		string = string.replace("rm", "");
		string = string.replace(".", "");
		string = string.replace(",", "");
		string = string.replace(" ", "");
		try {
			result = Integer.parseInt(string);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}
	
	/**
	 * Both buttons are supplied by the caller; the dialog is built on the current activity and
	 * shown at once, so the fragment must be attached.
	 */
	public final void showConfirmDialog(String title, String message, String okLabel, String cancelLabel, DialogInterface.OnClickListener buyConfirm, DialogInterface.OnClickListener cancelConfirm)
	{
		new AlertDialog.Builder(getActivity())
    	.setTitle(title)
    	.setMessage(message)
    	.setPositiveButton(okLabel, buyConfirm)
    	.setNegativeButton(cancelLabel, cancelConfirm)
    	.setIcon(android.R.drawable.ic_dialog_alert)
     	.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null)
		{
			this.paymentType = getArguments().getString("subpayment_type", "indosat_type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = (ScrollView) inflater.inflate(R.layout.fragment_sub_payment,
				container, false);
		TextView title = (TextView) this.rootView.findViewById(R.id.topup_title);
		this.hintView = (TextView) this.rootView.findViewById(R.id.user_payment_hint);
		this.rootView.findViewById(R.id.user_point_container);
		// Saved state, written by onSaveInstanceState, overrides the argument read in onCreate, so
		// a recreated screen keeps its type.
		if(savedInstanceState != null)
		{
			this.paymentType = savedInstanceState.getString("subpayment_type");
		}
		voucherSpinner = (Spinner) this.rootView.findViewById(R.id.voucher_value);

		// dompetku_type offers five amounts from 10.000 to 250.000 and every other type gets 5.000
		// and 10.000; the dots are thousands separators that parseAmount removes.
		this.adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, this.paymentType.equals("dompetku_type") ? new String[] { "10.000", "20.000", "50.000", "100.000", "250.000" } : new String[] { "5.000", "10.000" } );
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("-- no option --");
		voucherSpinner.setEmptyView(emptyView);
		voucherSpinner.setAdapter(this.adapter);
		LinearLayout filterContainer = (LinearLayout) this.rootView.findViewById(R.id.voucher_filter_container);
		this.voucherCodeInput = (TextView) this.rootView.findViewById(R.id.voucher_code);
		buyButton = (Button) this.rootView.findViewById(R.id.auto_purchase_button_buy);
		// Listeners are attached for every type; the visibility block below hides the return-code
		// button and alternative box where a type does not use them.
		buyButton.setOnClickListener(new BuyClickListener(this));
		Button returnCodeButton = (Button) this.rootView.findViewById(R.id.purchase_return_code_button);
		returnCodeButton.setOnClickListener(new ReturnCodeClickListener(this));
		this.alternativeBox = (LinearLayout) this.rootView.findViewById(R.id.alternative_box);
		this.alternativeSendButton = (Button) this.rootView.findViewById(R.id.alternative_send_button);
		this.alternativeSendButton.setOnClickListener(new AlternativeSendClickListener(this));
		// Title and hint per type: operator types share topup_text_1, code-entry types
		// topup_text_2 and dompetku_type topup_text_3; indosat_type and any unknown string land in
		// the final else.
		if(this.paymentType.equals("telkomsel_type"))
		{
			title.setText(R.string.payment_title_telkomsel);
			this.hintView.setText(R.string.topup_text_1);
		}
		else if(this.paymentType.equals("xl3axis_type"))
		{
			title.setText(R.string.payment_title_xl3axis);
			this.hintView.setText(R.string.topup_text_1);
		}
		else if(this.paymentType.equals("celcomdigimaxis_type"))
		{
			title.setText(R.string.payment_title_celcomdigimaxis);
			this.hintView.setText(R.string.topup_text_1);
		}
		else if(this.paymentType.equals("raltevo_type"))
		{
			title.setText(R.string.payment_title_raltevo);
			this.hintView.setText(R.string.topup_text_2);
		}
		else if(this.paymentType.equals("smartfren_type"))
		{
			title.setText(R.string.payment_title_smartfren);
			this.hintView.setText(R.string.topup_text_2);
		}
		else if(this.paymentType.equals("sevelin_type"))
		{
			title.setText(R.string.payment_title_sevelin);
			this.hintView.setText(R.string.topup_text_2);
		}
		else if(this.paymentType.equals("dompetku_type"))
		{
			title.setText(R.string.payment_title_dompetku);
			this.hintView.setText(R.string.topup_text_3);
		}
		else
		{
			title.setText(R.string.payment_title_indosat);
			this.hintView.setText(R.string.topup_text_1);
		}
		// Operator types choose an amount from the spinner and keep the alternative box and
		// return-code button, with no code input. A string outside the eight known types gets none
		// of these changes and keeps the layout's defaults.
		if(this.paymentType.equals("indosat_type") || this.paymentType.equals("telkomsel_type") || this.paymentType.equals("xl3axis_type") || this.paymentType.equals("celcomdigimaxis_type"))
		{
			this.voucherSpinner.setVisibility(View.VISIBLE);
			this.voucherCodeInput.setVisibility(View.GONE);
			this.alternativeBox.setVisibility(View.VISIBLE);
			returnCodeButton.setVisibility(View.VISIBLE);
		}
		else if(this.paymentType.equals("raltevo_type") || this.paymentType.equals("smartfren_type") || this.paymentType.equals("sevelin_type"))
		{
			this.voucherSpinner.setVisibility(View.GONE);
			this.voucherCodeInput.setVisibility(View.VISIBLE);
			this.voucherCodeInput.setHint("voucher code");
			if(this.paymentType.equals("smartfren_type") || this.paymentType.equals("sevelin_type"))
				this.voucherCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			this.alternativeBox.setVisibility(View.GONE);
			returnCodeButton.setVisibility(View.GONE);
		}
		else if(this.paymentType.equals("dompetku_type"))
 		{
			// dompetku_type stacks the spinner, phone-number input and buy button vertically at
			// full width, so both an amount and a phone number are collected.
			filterContainer.setOrientation(LinearLayout.VERTICAL);
			this.voucherSpinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			this.voucherSpinner.setVisibility(View.VISIBLE);
			this.voucherCodeInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			this.voucherCodeInput.setVisibility(View.VISIBLE);
			this.voucherCodeInput.setHint("phone number");
			this.voucherCodeInput.setInputType(InputType.TYPE_CLASS_PHONE);
			this.buyButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			this.alternativeBox.setVisibility(View.GONE);
			returnCodeButton.setVisibility(View.GONE);
 		}
		return this.rootView;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stored under the same key as the argument so onCreateView restores the type after
		// recreation.
		outState.putString("subpayment_type", this.paymentType);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
