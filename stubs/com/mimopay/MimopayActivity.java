// Stand-in for the payment SDK's com.mimopay.MimopayActivity (the billing service's own screen).
// It declines every request (answers unpaid), sends no SMS, calls no outside host and installs no
// crash handler. It holds only the members that the SDK's first-commit files call.
package com.mimopay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import java.util.ArrayList;

import unnamed.MimopayState;
import unnamed.PaymentActivity2;
import unnamed.PaymentEventHandler;
import unnamed.PaymentSdk;
import unnamed.ResultCallback;

public class MimopayActivity extends Activity {
	public String resultDetail = "";
	public String xlAirtimeExtra = "";

	private PaymentActivity2 core;
	private ArrayList<String> resultList = new ArrayList<String>();
	private String paymentStatus = "";
	private Handler pollHandler;
	private boolean inputLocked;
	private boolean manualEntry;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		core = new PaymentEventHandler(this);
		core.fragment = this;
		// The stand-in declines at once: the result is unpaid.
		paymentStatus = "FAILED";
		resultList.add("declined");
		if (PaymentSdk.listener != null) {
			PaymentSdk.listener.onResult(paymentStatus, resultList);
		}
		finish();
	}

	public static PaymentActivity2 getPayment(MimopayActivity a) { return a.core; }

	public static void log(MimopayActivity a, String msg) {
		if (MimopayState.debugLogging) {
			Log.d("PaySdkLog", msg);
		}
	}

	public static String getMessage(MimopayActivity a, int index) { return index == 0 ? "OK" : ""; }

	public static Handler getPollHandler(MimopayActivity a) { return a.pollHandler; }
	public static void setPollHandler(MimopayActivity a, Handler h) { a.pollHandler = h; }

	public static void setButtonEnabled(MimopayActivity a, Button button, boolean enabled) { button.setEnabled(enabled); }
	public static void setInputLocked(MimopayActivity a, boolean locked) { a.inputLocked = locked; }
	public static boolean isInputLocked(MimopayActivity a) { return a.inputLocked; }
	public static void setManualEntry(MimopayActivity a, boolean manual) { a.manualEntry = manual; }
	public static boolean isManualEntry(MimopayActivity a) { return a.manualEntry; }

	public static ArrayList<String> getResultList(MimopayActivity a) { return a.resultList; }
	public static void setResultList(MimopayActivity a, ArrayList<String> list) { a.resultList = list; }
	public static void setPaymentStatus(MimopayActivity a, String status) { a.paymentStatus = status; }
	public static String getPaymentStatus(MimopayActivity a) { return a.paymentStatus; }
	public static void rememberPayment(MimopayActivity a, String payType, String phone) { }
	public static boolean isCancelled(MimopayActivity a) { return false; }
	public static String getStatusInfo(MimopayActivity a) { return ""; }
	public static String getStatusMessage(MimopayActivity a) { return ""; }

	public static String getDefaultPhoneNumber(MimopayActivity a) { return null; }
	public static String getDefaultPostCode(MimopayActivity a) { return null; }

	public static void showProgressDialog(MimopayActivity a, boolean cancelable) { }
	public static ProgressDialog getProgressDialog(MimopayActivity a) { return a.progressDialog; }
	public static void showProgressMessage(MimopayActivity a, String msg) { }
	public static void dismissProgress(MimopayActivity a) { }

	// The SDK's screens: the stand-in shows none of them.
	public static void askPhoneNumber(MimopayActivity a) { }
	public static void confirmPhoneNumber(MimopayActivity a) { }
	public static void showPhoneInput(MimopayActivity a) { }
	public static void showVoucherInput(MimopayActivity a) { }
	public static void f(MimopayActivity a) { }
	public static void showTopupChannels(MimopayActivity a) { }
	public static void showXlChannels(MimopayActivity a) { }
	public static void showAtmChannels(MimopayActivity a) { }
	public static void showAtmForm(MimopayActivity a) { }
	public static void showAirtimeForm(MimopayActivity a) { }
	public static void showHrnForm(MimopayActivity a) { }
	public static void showPaymentCodes(MimopayActivity a) { }
	public static void showStatus(MimopayActivity a, String code, String msg) { }
	public static void showChannelStatus(MimopayActivity a, String account, String msg) { }
	public static void showUpointResult(MimopayActivity a, String billingCode, String msg) { }
	public static void showAtmResult(MimopayActivity a, String code, String invoice, String value) { }
	public static void showAlert(MimopayActivity a, String text, String positiveBtn, String negativeBtn, ResultCallback cb) { }
	public static void showAlert(MimopayActivity a, String title, String msg) { }

	// The SDK's SMS handling: the stand-in sends and reads no SMS.
	public static void onXlSmsRead(MimopayActivity a, boolean start, String body) { }
	public static void onMpointSmsRead(MimopayActivity a, boolean start, String body) { }
	public static void onDpointSmsRead(MimopayActivity a, boolean start, String body) { }
	public static void onSmsReceived(MimopayActivity a) { }
	public static int getSmsState(MimopayActivity a) { return 0; }
	public static Object getSmsTask(MimopayActivity a) { return null; }
	public static void setSmsBody(MimopayActivity a, String body) { }
	public static void setSmsAddress(MimopayActivity a, String address) { }
	public static void stopTimer(MimopayActivity a) { }
	public static void setTimerHandler(MimopayActivity a, Handler h) { }
	public static int getPollCount(MimopayActivity a) { return 0; }
	public static void incrementPollCount(MimopayActivity a) { }
	public static Runnable getPollRunnable(MimopayActivity a) { return null; }
	public static void dismissPollDialog(MimopayActivity a) { }
	public static void showSmsCheckDialog(MimopayActivity a, DialogInterface.OnCancelListener listener) { }
}
