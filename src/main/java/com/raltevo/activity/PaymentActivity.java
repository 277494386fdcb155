/*
 * Presents a tabbed screen for topping up the user's point balance and drives each top-up channel
 * from it. onCreate builds eight SubPaymentFragment tabs, and their order must match the
 * position-to-type switch in onPageSelected. The type string left in subpaymentType then decides
 * which SMS number, message and instruction templates sendSmsPurchase uses. Voucher and user-info
 * calls go through RequestFactory to handler objects built with this activity, while
 * processPayment creates a PaymentSdk and either starts a flow at once or asks for confirmation
 * first. showLoader and hideLoader toggle a touch-blocking overlay around these steps, and
 * onDestroy unregisters the three receivers from onCreate and cancels pending requests.
 */
package com.raltevo.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.raltevo.app.Raltevo;
import com.raltevo.broadcastreceiver.SmsTopupPointReceiver;
import com.raltevo.mnc.R;

import unnamed.RequestFactory;
import unnamed.CipherHelper;
import unnamed.MimopayState;
import unnamed.PaymentCancelListener;
import unnamed.PaymentDialogNoopClickListener;
import unnamed.PaymentNoopClickListener;
import unnamed.PaymentResultHandler;
import unnamed.PaymentSdk;
import unnamed.PointTopupHandler;
import unnamed.PointUpdateResponseHandler;
import unnamed.ResultCallback;
import unnamed.SmartfrenPaymentClickListener;
import unnamed.SmartfrenDismissClickListener;
import unnamed.SevelinPaymentClickListener;
import unnamed.SevelinDismissClickListener;
import unnamed.AtmBcaPaymentClickListener;
import unnamed.AtmBcaDismissClickListener;
import unnamed.AtmBersamaPaymentClickListener;
import unnamed.AtmBersamaDismissClickListener;
import unnamed.AirtimePurchaseClickListener;
import unnamed.AirtimeDismissClickListener;
import unnamed.XlAirtimePurchaseClickListener;
import unnamed.XlAirtimeDismissClickListener;
import unnamed.XlHrnPurchaseClickListener;
import unnamed.XlHrnDismissClickListener;
import unnamed.VoucherSubmitClickListener;
import unnamed.VoucherCancelClickListener;
import unnamed.RetryPaymentClickListener;
import unnamed.SmsSentReceiver;
import unnamed.SmsDeliveryReceiver;
import unnamed.TopupPointResponseHandler;
import unnamed.TopupResponseHandler;
import unnamed.FragmentStateTabAdapter;
import unnamed.SubPaymentFragment;
import unnamed.ActivityTracker;
import unnamed.RequestHandle;
import com.loopj.android.http.RequestParams;

public class PaymentActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    private FrameLayout rootView;
    private ViewPager pager;
    private PagerSlidingTabStrip tabStrip;
    private FragmentStateTabAdapter pagerAdapter;
    /**
     * Index of the selected tab, 0 to 7 in addTab order; it is saved under "current_tab" and
     * restored in onCreate from the saved bundle or the start intent.
     */
    private int currentTab = 0;
    private TextView pointTextView;
    /**
     * When true, a successful point refresh through refreshPointDisplay ends this screen with
     * RESULT_OK instead of staying open; it survives recreation through the saved bundle.
     */
    private boolean invokedByChapter = false;
    private RequestHandle userInfoRequest;
    /**
     * Set only by refreshUserInfo when it is asked to show progress, so it stays null or holds an
     * older dialog otherwise; the static getProgressDialog exposes it.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Destination numbers for outgoing SMS and format arguments for the manual instructions:
     * indosat_type uses indosatSmsNumber, celcomdigimaxis_type uses celcomSmsNumber and every
     * other type uses defaultSmsNumber.
     */
    public static String defaultSmsNumber = "92962";
    public static String indosatSmsNumber = "99800";
    public static String celcomSmsNumber = "33813";
    /**
     * Starts as the type of tab 0 so that it matches the default tab; onPageSelected and
     * setSubpaymentType change it, and it is not written to the saved bundle.
     */
    public String subpaymentType = "indosat_type";
    private SmsTopupPointReceiver smsTopupPointReceiver;
    private BroadcastReceiver smsSentReceiver;
    private BroadcastReceiver smsDeliveredReceiver;
    public String pendingValue;
    private RequestHandle voucherRequest;
    /**
     * Kept across recreation under "voucher_value_request"; it is read back only from the saved
     * bundle, never from the start intent.
     */
    public int voucherValue = 0;
    private LinearLayout loadersWrapper;
    private ProgressBar loaderProgress;

    private PaymentSdk paymentSdk = null;

    private boolean useStaging = true;

    /**
     * Created once per activity instance and handed to every PaymentSdk that processPayment
     * builds, so all SDK results arrive at the same handler.
     */
    private ResultCallback paymentListener = new PaymentResultHandler(this);

    public static void logMessage(String message) {
    }

    /**
     * Static accessor for the private SDK field; it returns null until processPayment has run at
     * least once, and afterwards the instance from the latest call.
     */
    public static PaymentSdk getPaymentSdk(PaymentActivity activity) {
        return activity.paymentSdk;
    }

    /**
     * Static accessor for the dialog that refreshUserInfo may have shown; it can be null or an
     * already dismissed dialog.
     */
    public static ProgressDialog getProgressDialog(PaymentActivity activity) {
        return activity.progressDialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
        // The layout is inflated by hand so its views can be looked up on rootView and set up
        // before setContentView attaches it.
        rootView = (FrameLayout) View.inflate(this, R.layout.activity_payment, null);

        // Enables the up arrow, whose android.R.id.home selection onOptionsItemSelected turns into
        // finish().
        getActionBar().setDisplayHomeAsUpEnabled(true);

        pager = (ViewPager) rootView.findViewById(R.id.summary_view_pager);
        pagerAdapter = new FragmentStateTabAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        loadersWrapper = (LinearLayout) rootView.findViewById(R.id.loaders_wrapper);
        loaderProgress = (ProgressBar) rootView.findViewById(R.id.loader_progress);

        Button helpButton = (Button) rootView.findViewById(R.id.help_button);
        helpButton.setVisibility(View.GONE);

        setContentView(rootView);

        // The saved bundle takes priority; intent extras are read only when there is no saved
        // state, and voucherValue comes only from that bundle.
        Intent startIntent = getIntent();
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("current_tab", 0);
            invokedByChapter = savedInstanceState.getBoolean("invoked_by_chapter", false);
            this.voucherValue = savedInstanceState.getInt("voucher_value_request");
        }
        else if (startIntent != null) {
            currentTab = startIntent.getIntExtra("current_tab", 0);
            invokedByChapter = startIntent.getBooleanExtra("invoked_by_chapter", false);
        }

        //add tabs here
        Bundle indosatBundle = new Bundle();
        indosatBundle.putString("subpayment_type", "indosat_type");
        pagerAdapter.addTab("Indosat SMS", SubPaymentFragment.class, indosatBundle);

        Bundle telkomselBundle = new Bundle();
        telkomselBundle.putString("subpayment_type", "telkomsel_type");
        pagerAdapter.addTab("Telkomsel SMS", SubPaymentFragment.class, telkomselBundle);

        Bundle xl3axisBundle = new Bundle();
        xl3axisBundle.putString("subpayment_type", "xl3axis_type");
        pagerAdapter.addTab("XL/3/Axis SMS", SubPaymentFragment.class, xl3axisBundle);

        Bundle celcomBundle = new Bundle();
        celcomBundle.putString("subpayment_type", "celcomdigimaxis_type");
        pagerAdapter.addTab("Celcom/Digi/Maxis SMS", SubPaymentFragment.class, celcomBundle);

        Bundle raltevoVoucherBundle = new Bundle();
        raltevoVoucherBundle.putString("subpayment_type", "raltevo_type");
        pagerAdapter.addTab("Panelo Voucher", SubPaymentFragment.class, raltevoVoucherBundle);

        Bundle smartfrenVoucherBundle = new Bundle();
        smartfrenVoucherBundle.putString("subpayment_type", "smartfren_type");
        pagerAdapter.addTab("Smartfren", SubPaymentFragment.class, smartfrenVoucherBundle);

        Bundle sevelinVoucherBundle = new Bundle();
        sevelinVoucherBundle.putString("subpayment_type", "sevelin_type");
        pagerAdapter.addTab("Sevelin", SubPaymentFragment.class, sevelinVoucherBundle);

        Bundle dompetkuVoucherBundle = new Bundle();
        dompetkuVoucherBundle.putString("subpayment_type", "dompetku_type");
        pagerAdapter.addTab("Dompetku", SubPaymentFragment.class, dompetkuVoucherBundle);

        // Called once, after all eight tabs are added and before the tab strip is attached, so the
        // pager and strip start with the full list.
        pagerAdapter.notifyDataSetChanged();

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.summary_pager_tabs);
        tabStrip.setViewPager(pager);
        tabStrip.setIndicatorColorResource(R.color.raltevo_color);
        // The strip passes page changes on to this activity; the following setCurrentItem restores
        // the saved tab, and subpaymentType is derived from the tab through onPageSelected rather
        // than restored.
        tabStrip.setOnPageChangeListener(this);
        pager.setCurrentItem(currentTab);

        pointTextView = (TextView) rootView.findViewById(R.id.user_point_textview);
        // currentUser may be absent here, in which case the title keeps its default and the point
        // view keeps its layout text.
        if (Raltevo.currentUser != null) {
            pointTextView.setText(Raltevo.currentUser.cash);
            setTitle("My Point : " + Raltevo.currentUser.cash);
        }
        //set invisible
        pointTextView.setVisibility(View.GONE);

        //register receivers for SMS sent and delivered
        smsSentReceiver = new SmsSentReceiver(this);
        registerReceiver(smsSentReceiver, new IntentFilter("SMS_SENT"));
        smsDeliveredReceiver = new SmsDeliveryReceiver(this);
        registerReceiver(smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));

        //register broadcast receiver for SMS received
        smsTopupPointReceiver = new PointTopupHandler(this);
        IntentFilter filter = new IntentFilter();
        // Adds an action to be matched.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Add priority here.
        filter.setPriority(100001);
        registerReceiver(smsTopupPointReceiver, filter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.payment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation simply closes the screen, so the caller gets whatever result has been set,
        // by default RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.action_topup_help) {
            // Builds a fixed Indonesian help text about what points are and shows it in a plain
            // alert without buttons.
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("Point adalah \u2018mata uang\u2019 di ");
            infoBuilder.append("panelo.example. ");
            infoBuilder.append("Point bisa dipakai untuk membeli ");
            infoBuilder.append("komik premium, ditransfer ke member lain, ");
            infoBuilder.append("meng-unlock fitur tersembunyi, ");
            infoBuilder.append("ataupun diuangkan.");
            showAlert("Panelo Point", infoBuilder.toString());
            return true;
        }

        if (id == R.id.action_refresh_point) {
            // Passing true makes refreshUserInfo show a blocking progress dialog and tells the
            // response handler that the refresh was requested by the user.
            refreshUserInfo(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match the ones read in onCreate; subpaymentType is not saved because the restored
        // tab yields it again.
        outState.putInt("current_tab", currentTab);
        outState.putBoolean("invoked_by_chapter", invokedByChapter);
        outState.putInt("voucher_value_request", this.voucherValue);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pagerAdapter.getFragment(currentTab);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records the new tab and derives the type string from the same position order used when
        // the tabs were added; for example, position 5 gives "smartfren_type", and any position
        // outside 0 to 7 falls back to "indosat_type".
        this.currentTab = position;
        switch (this.currentTab) {
            case 0:
                this.subpaymentType = "indosat_type";
                break;
            case 1:
                this.subpaymentType = "telkomsel_type";
                break;
            case 2:
                this.subpaymentType = "xl3axis_type";
                break;
            case 3:
                this.subpaymentType = "celcomdigimaxis_type";
                break;
            case 4:
                this.subpaymentType = "raltevo_type";
                break;
            case 5:
                this.subpaymentType = "smartfren_type";
                break;
            case 6:
                this.subpaymentType = "sevelin_type";
                break;
            case 7:
                this.subpaymentType = "dompetku_type";
                break;
            default:
                this.subpaymentType = "indosat_type";
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop are reported in matching pairs to the shared ActivityTracker instance.
        ActivityTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        ActivityTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onDestroy() {
        // Each receiver registered in onCreate is unregistered once, and the field is nulled so
        // that a second pass does not unregister it again.
        super.onDestroy();

        if (smsSentReceiver != null) {
            unregisterReceiver(smsSentReceiver);
            smsSentReceiver = null;
        }
        if (smsDeliveredReceiver != null) {
            unregisterReceiver(smsDeliveredReceiver);
            smsDeliveredReceiver = null;
        }
        if (smsTopupPointReceiver != null) {
            unregisterReceiver(smsTopupPointReceiver);
            smsTopupPointReceiver = null;
        }
        // Outstanding voucher and user-info requests are cancelled so their handlers do not act on
        // a destroyed activity; only the most recent handle of each kind is held.
        if (voucherRequest != null) {
            voucherRequest.cancel(this, true);
        }
        if (userInfoRequest != null) {
            userInfoRequest.cancel(this, true);
        }
    }

    /**
     * Shows an alert with a title, a message and an icon but no buttons, so the user closes it
     * with back or an outside touch.
     */
    public final void showAlert(String title, String msg) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * code must be non-null and Raltevo.currentUser set. A blank or whitespace-only code only shows
     * an alert. The request replaces any earlier one held in voucherRequest.
     */
    public final void submitVoucherCode(String code) {
        if (code.trim().equals("")) {
            showAlert("Topup Point", "Error in processing your request ! Your voucher code is empty.");
        }
        else {
            // The user is identified by the email hash of the current user; the response is
            // processed by a TopupResponseHandler bound to this activity.
            RequestParams params = new RequestParams();
            params.put("google_token", Raltevo.currentUser.getEmailHash());
            params.put("code", code);

            voucherRequest = RequestFactory.createAltRequest("https://api.panelo.example/v1/users/refill", params, new TopupResponseHandler(this));
        }
    }

    /**
     * Updates the point text and title from currentUser; when the screen was opened from a chapter
     * it returns RESULT_OK and finishes. Any exception is swallowed, so a failure simply leaves
     * the display unchanged.
     */
    public final void refreshPointDisplay() {
        try {
            if (Raltevo.currentUser != null) {
                pointTextView.setText(Raltevo.currentUser.cash);
                setTitle("My Point : " + Raltevo.currentUser.cash);
            }

            //check if invoked by chapter ... go to reading finishes
            if (this.invokedByChapter) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        catch(Exception e) {
        }
    }

    public final void showUpdatePointFailure(boolean showProgress) {
        StringBuilder builder = new StringBuilder();
        // The flag selects the message: true means a refresh the user asked for failed, false
        // means a transaction went through but the following point refresh failed. Both offer Try
        // Again through RetryPaymentClickListener.
        if (showProgress) {
            builder.append("Update point information failed !");
        }
        else {
            builder.append("Your transaction succeed but failed to update your point information !");
        }
        showConfirmDialog("Update Point Information", builder.toString(), "Try Again", "Cancel",
                new RetryPaymentClickListener(this), new PaymentDialogNoopClickListener(this));
    }

    /**
     * Requires Raltevo.currentUser to be set. With showProgress true a progress dialog that cannot
     * be cancelled with back is shown, and the same flag goes to PointUpdateResponseHandler. Each
     * call replaces the handle held in userInfoRequest.
     */
    public final void refreshUserInfo(boolean showProgress) {
        RequestParams params = new RequestParams();
        params.put("google_token", Raltevo.currentUser.getEmailHash());
        if (showProgress) {
            progressDialog = ProgressDialog.show(
                this,
                "Update Your Point Information",
                "Please wait until your point information updated ...",
                true,
                false,
                new PaymentCancelListener(this)
            );
        }
        userInfoRequest = RequestFactory.createAltRequest("https://api.panelo.example/v1/users/me", params,new PointUpdateResponseHandler(this, showProgress));
    }

    /**
     * Sends the text "OK" to defaultSmsNumber; the outcome arrives later through the SMS_SENT and
     * SMS_DELIVERED receivers, and only a synchronous exception leads to the failure toast.
     */
    public final void sendConfirmationSms() {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // Both PendingIntents use request code 0 and flags 0; their different actions keep
            // them apart, and a matching PendingIntent that already exists is reused.
            PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);
            smsManager.sendTextMessage(defaultSmsNumber, null, "OK", sentPI, deliveredPI);
            Toast.makeText(this, getString(R.string.sms_try_sending_confirmation), Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            Toast.makeText(this, this.getString(R.string.sms_sending_failure), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public final void setSubpaymentType(String type) {
        this.subpaymentType = type;
    }

    public final void setVoucherValue(int value) {
        this.voucherValue = value;
    }

    public final int getVoucherValue() {
        return this.voucherValue;
    }

    /**
     * With useManual true, no SMS is sent; a dialog explains how to send it by hand and takes a
     * voucher code. Otherwise the message is built from value and subpaymentType and sent
     * directly. sendViaSms only matters in manual mode.
     */
    public final void sendSmsPurchase(int value, boolean useManual, boolean sendViaSms) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);

            if (useManual) {
                LayoutInflater inflater= LayoutInflater.from(this);
                final View dialogView = inflater.inflate(R.layout.dialog_manual_purchase, null);
                final EditText voucherCodeEditText = (EditText) dialogView.findViewById(R.id.return_code_entry_input);
                voucherCodeEditText.setHint("ketik kode voucher ...");

                try {
                    TextView infoTextview = (TextView) dialogView.findViewById(R.id.manual_title);
                    // Only indosat_type, telkomsel_type and celcomdigimaxis_type have their own
                    // templates; every other type, such as xl3axis_type, keeps the generic one.
                    int templateId = R.string.topup_manual_buy_info;
                    if (this.subpaymentType.equals("indosat_type")) {
                        templateId = R.string.topup_indosat_manual_buy_info;
                    }
                    else if (this.subpaymentType.equals("telkomsel_type")) {
                        templateId = R.string.topup_telkomsel_manual_buy_info;
                    }
                    else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                        templateId = R.string.topup_celcomdigimaxis_manual_buy_info;
                    }
                    infoTextview.setText(this.getString(templateId));
                    TextView textView1 = (TextView) dialogView.findViewById(R.id.manual_purchase_step_1);
                    templateId = R.string.topup_manual_step_1;
                    if (this.subpaymentType.equals("indosat_type")) {
                        templateId = R.string.topup_indosat_manual_step_1;
                    }
                    else if (this.subpaymentType.equals("telkomsel_type")) {
                        templateId = R.string.topup_telkomsel_manual_step_1;
                    }
                    else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                        templateId = R.string.topup_celcomdigimaxis_manual_step_1;
                    }
                    textView1.setText(this.getString(templateId));
                    TextView textView2 = (TextView) dialogView.findViewById(R.id.manual_purchase_step_2);
                    templateId = R.string.topup_manual_step_2;
                    if (this.subpaymentType.equals("indosat_type")) {
                        templateId = R.string.topup_indosat_manual_step_2;
                    }
                    else if (this.subpaymentType.equals("telkomsel_type")) {
                        templateId = R.string.topup_telkomsel_manual_step_2;
                    }
                    else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                        templateId = R.string.topup_celcomdigimaxis_manual_step_2;
                    }
                    // Step 2 varies by type: telkomsel_type formats a code, the amount and
                    // defaultSmsNumber, e.g. 5000 gives "050", "5000", "92962".
                    // celcomdigimaxis_type knows only 5000 and 10000 and uses celcomSmsNumber.
                    // Other values leave the code empty.
                    String amountForReading = "" + value;
                    if (this.subpaymentType.equals("telkomsel_type")) {
                        String amountCode = "";
                        if (value == 1000) {
                            amountCode = "010";
                        }
                        else if (value == 2000) {
                            amountCode = "020";
                        }
                        else if (value == 3000) {
                            amountCode = "030";
                        }
                        else if (value == 5000) {
                            amountCode = "050";
                        }
                        else if (value == 10000) {
                            amountCode = "100";
                        }
                        textView2.setText(String.format(this.getString(templateId), amountCode, amountForReading, defaultSmsNumber));
                    }
                    else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                        String amountCode = "";
                        if (value == 5000) {
                            amountCode = "020";
                        }
                        else if (value == 10000) {
                            amountCode = "030";
                        }
                        textView2.setText(String.format(this.getString(templateId), amountCode, amountForReading, celcomSmsNumber));
                    }
                    else {
                        // For the other types, indosat_type shows a code from this table (2000
                        // gives "BECAK47", an unlisted value gives "FFFFF47"), while every
                        // remaining type shows the decimal amount, e.g. "3000"; this branch passes
                        // two format arguments instead of three.
                        String amountCode = "FFFFF47";
                        if (value == 1000) {
                            amountCode = "ABDUL47";
                        }
                        else if (value == 2000) {
                            amountCode = "BECAK47";
                        }
                        else if (value == 3000) {
                            amountCode = "CICAK47";
                        }
                        else if (value == 5000) {
                            amountCode = "DIANA47";
                        }
                        else if (value == 10000) {
                            amountCode = "ERLIN47";
                        }
                        StringBuilder sb = new StringBuilder();

                        if (this.subpaymentType.equals("indosat_type")) {
                            sb.append(amountCode);
                        }
                        else {
                            sb.append(amountForReading);
                        }

                        if (this.subpaymentType.equals("indosat_type")) {
                            textView2.setText(String.format(this.getString(templateId), sb.toString(), indosatSmsNumber));
                        }
                        else {
                            textView2.setText(String.format(this.getString(templateId), sb.toString(), defaultSmsNumber));
                        }
                    }

                    TextView textView3 = (TextView) dialogView.findViewById(R.id.manual_purchase_step_3);
                    templateId = R.string.topup_manual_step_3;
                    if (this.subpaymentType.equals("indosat_type")) {
                        templateId = R.string.topup_indosat_manual_step_3;
                    }
                    else if (this.subpaymentType.equals("telkomsel_type")) {
                        templateId = R.string.topup_telkomsel_manual_step_3;
                    }
                    else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                        templateId = R.string.topup_celcomdigimaxis_manual_step_3;
                    }
                    // The step 3 template receives exactly one argument, the SMS number that
                    // belongs to the current type.
                    if (this.subpaymentType.equals("indosat_type")) {
                        textView3.setText(String.format(this.getString(templateId), indosatSmsNumber));
                    }
                    else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                        textView3.setText(String.format(this.getString(templateId), celcomSmsNumber));
                    }
                    else {
                        textView3.setText(String.format(this.getString(templateId), defaultSmsNumber));
                    }
                    // Step 3B is always cleared and hidden, whatever the type or flags.
                    TextView textView3b = (TextView) dialogView.findViewById(R.id.manual_purchase_step_3B);
                    textView3b.setText("");
                    textView3b.setVisibility(View.GONE);
                    TextView textView4 = (TextView) dialogView.findViewById(R.id.manual_purchase_step_4);
                    templateId = R.string.topup_manual_step_4;
                    if (this.subpaymentType.equals("indosat_type")) {
                        templateId = R.string.topup_indosat_manual_step_4;
                    }
                    else if (this.subpaymentType.equals("telkomsel_type")) {
                        templateId = R.string.topup_telkomsel_manual_step_4;
                    }
                    else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                        templateId = R.string.topup_celcomdigimaxis_manual_step_4;
                    }
                    // Passing the text through String.format with no arguments still processes
                    // format sequences, so a "%%" in the template is shown as "%".
                    textView4.setText(String.format(this.getString(templateId)));

                    // Without sending by SMS only step 4 stays visible, and its text is replaced
                    // by the return-code hint with the type's SMS number.
                    if (!sendViaSms) {
                        infoTextview.setVisibility(View.GONE);
                        textView1.setVisibility(View.GONE);
                        textView2.setVisibility(View.GONE);
                        textView3.setVisibility(View.GONE);
                        textView3b.setVisibility(View.GONE);
                        //change step 4
                        if (this.subpaymentType.equals("indosat_type")) {
                            textView4.setText(String.format(this.getString(R.string.topup_return_code_info), indosatSmsNumber));
                        }
                        else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                            textView4.setText(String.format(this.getString(R.string.topup_return_code_info), celcomSmsNumber));
                        }
                        else {
                            textView4.setText(String.format(this.getString(R.string.topup_return_code_info), defaultSmsNumber));
                        }
                    }

                    // The positive slot cancels through VoucherCancelClickListener, and the
                    // negative slot submits the typed code through VoucherSubmitClickListener,
                    // which receives the edit text itself.
                    AlertDialog scanCodeAlertDialog = new AlertDialog.Builder(this)
                        .setView(dialogView)
                        .setPositiveButton(android.R.string.cancel, new VoucherCancelClickListener(this))
                        .setNegativeButton(R.string.premium_chapter_manual_send_button, new VoucherSubmitClickListener(this, voucherCodeEditText))
                        .create();
                    scanCodeAlertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // Each listed value has its own keywords. For example, 3000 gives "PANELO030 READ
                // 3000" to 92962 for most types, "PANELO010 READ 3000" to 33813 for
                // celcomdigimaxis_type, and "PANELO READ CICAK47" to 99800 for indosat_type. An
                // unlisted value uses the "PANELO" keyword and "FFFFF47".
                String celcomKeyword = "";
                String smsKeyword;
                String indosatCode;
                if (value == 1000) {
                    smsKeyword = "PANELO010";
                    celcomKeyword = "PANELO002";
                    indosatCode = "ABDUL47";
                }
                else if (value == 2000) {
                    smsKeyword = "PANELO020";
                    celcomKeyword = "PANELO005";
                    indosatCode = "BECAK47";
                }
                else if (value == 3000) {
                    smsKeyword = "PANELO030";
                    celcomKeyword = "PANELO010";
                    indosatCode = "CICAK47";
                }
                else if (value == 5000) {
                    smsKeyword = "PANELO050";
                    celcomKeyword = "PANELO020";
                    indosatCode = "DIANA47";
                }
                else if (value == 10000) {
                    smsKeyword = "PANELO100";
                    celcomKeyword = "PANELO030";
                    indosatCode = "ERLIN47";
                }
                else {
                    smsKeyword = "PANELO";
                    indosatCode = "FFFFF47";
                }

                String smsTarget = defaultSmsNumber;
                if (this.subpaymentType.equals("indosat_type")) {
                    smsTarget = indosatSmsNumber;
                }
                else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                    smsTarget = celcomSmsNumber;
                }

                String sendMessage;
                if (this.subpaymentType.equals("indosat_type")) {
                    sendMessage = "PANELO" + " READ " + indosatCode;
                }
                else if (this.subpaymentType.equals("celcomdigimaxis_type")) {
                    sendMessage = celcomKeyword + " READ " + value;
                }
                else {
                    sendMessage = smsKeyword + " READ " + value;
                }

                // Sending returns at once; success or failure arrives later through the SMS_SENT
                // and SMS_DELIVERED receivers, which is why the loader is left visible here.
                smsManager.sendTextMessage(smsTarget, null, sendMessage, sentPI, deliveredPI);
                try {
                    showLoader();
                }
                catch (Exception e) {
                    //do nothing
                }
                Toast.makeText(this, getString(R.string.sms_try_sending), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e) {
            Toast.makeText(this, this.getString(R.string.sms_sending_failure), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Stops the spinner and hides the overlay; exceptions, for example before onCreate has found
     * the views, are ignored.
     */
    public final void hideLoader() {
        try {
            //loader should be dismissed
            this.loaderProgress.setIndeterminate(false);
            this.loadersWrapper.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
            this.loadersWrapper.setVisibility(View.GONE);
        }
        catch (Exception e) {
            //do nothing
        }
    }

    public final void showLoader() {
        try {
            // The dark overlay is made visible first and then given a click listener that consumes
            // taps, so views underneath cannot be used until hideLoader runs.
            this.loadersWrapper.setBackgroundResource(R.drawable.overlay_gradient_dark);
            this.loadersWrapper.setVisibility(View.VISIBLE);
            //after visible blocks all touches
            this.loadersWrapper.setOnClickListener(new PaymentNoopClickListener(this));
            this.loaderProgress.setIndeterminate(true);
        }
        catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Both values must be non-null and Raltevo.currentUser must be set. A blank phone number or
     * voucher id shows the same alert. The voucher id is sent as the amount parameter, and the
     * request replaces the handle held in voucherRequest.
     */
    public final void requestDompetkuVoucher(String phoneNumber, String voucherId) {
        if (phoneNumber.trim().equals("") || voucherId.trim().equals("")) {
            showAlert("Topup Point", "Error in processing your request ! Your phone number is empty.");
        }
        else {
            RequestParams params = new RequestParams();
            params.put("google_token", Raltevo.currentUser.getEmailHash());
            params.put("msisdn", phoneNumber);
            params.put("amount", voucherId);

            voucherRequest = RequestFactory.createAltRequest("https://api.panelo.example/v1/voucher/dompetku", params, new TopupPointResponseHandler(this));
        }
    }

    /**
     * Shows a two-button dialog; the caller's listeners decide what each button does, and closing
     * it by back runs neither of them.
     */
    public final void showConfirmDialog(String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener) {
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, positiveOnClickListener)
            .setNegativeButton(negativeButtonText, negativeOnClickListener)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show();
    }

    public final void processPayment(int paymentType, String code, String amount, String userId) {
        // Requires Raltevo.currentUser; its id, not the email hash used elsewhere, is the token
        // for the SDK.
        String g_token = Raltevo.currentUser.id;

        String merchantId = "";
        String secretKey =  "";
        // If either decoding step throws, the exception text goes to logMessage and the SDK is
        // still built with the values held at that point.
        try {
            merchantId = CipherHelper.process(true,"LvKFoyC3M6wrV6Nux7lzeA==");
            secretKey = CipherHelper.process(false,"dS7kkpWYJnTNXlVn/mfMPW==");
        }
        catch (Exception e) {
            logMessage("e: "+e.toString());
        }
        // A new SDK replaces the previous one on every call, while the same paymentListener is
        // reused.
        this.paymentSdk = new PaymentSdk(this,  g_token, "ID-0102", "ID-0102-0001", "", merchantId, secretKey, "IDR", this.paymentListener);

        this.paymentSdk.setDebugLogging(false);
        // With useStaging true, sandbox mode and debug logging are turned off and the gateway host
        // is used. With it false, sandbox mode, debug logging and the staging host are used. The
        // MimopayState values are static, so they affect every SDK instance.
        if (this.useStaging) {
            MimopayState.debugLogging = false;
            MimopayState.host = "gateway.mimopay.com";
            this.paymentSdk.setSandboxMode(false);
            MimopayState.productName = MimopayState.currency;
        }
        else {
            MimopayState.debugLogging = true;
            MimopayState.host = "staging.mimopay.com";
            this.paymentSdk.setSandboxMode(true);
            MimopayState.productName = MimopayState.sandboxCurrency;
        }

        // The loader is shown before the switch, so it is already visible behind any confirmation
        // dialog; case 11 and unknown types hide it again.
        try {
            this.showLoader();
        }
        catch (Exception e) {
            //do nothing
        }

        // Types 1, 4 and 8 start an SDK flow at once with a channel name. Types 2, 3 and 10 ask
        // for confirmation and pass code on; 5 and 6 pass amount; 7 and 9 pass amount and userId
        // to their confirm listeners.
        switch(paymentType) {
            case 1:
                this.paymentSdk.startPayment("Topup","","ID");
                break;
            case 2:
                String smartfrenConfirmation = "Are you sure want to continue top up point using Smartfren Voucher ?";
                this.showConfirmDialog("Smartfren Confirmation", smartfrenConfirmation, "OK", "Cancel", new SmartfrenPaymentClickListener(this, code), new SmartfrenDismissClickListener(this));
                break;
            case 3:
                String sevelinConfirmation = "Are you sure want to continue top up point using Sevelin Voucher ?";
                this.showConfirmDialog("Sevelin Confirmation", sevelinConfirmation, "OK", "Cancel", new SevelinPaymentClickListener(this, code), new SevelinDismissClickListener(this));
                break;
            case 4:
                this.paymentSdk.startPayment("ATM","","ID");
                break;
            case 5:
                String atmBcaConfirmation = "Are you sure want to continue top up point using ATM BCA ?";
                this.showConfirmDialog("ATM BCA Confirmation", atmBcaConfirmation, "OK", "Cancel", new AtmBcaPaymentClickListener(this, amount), new AtmBcaDismissClickListener(this));
                break;
            case 6:
                String atmBersamaConfirmation = "Are you sure want to continue top up point using ATM Bersama ?";
                this.showConfirmDialog("ATM Bersama Confirmation", atmBersamaConfirmation, "OK", "Cancel", new AtmBersamaPaymentClickListener(this, amount), new AtmBersamaDismissClickListener(this));
                break;
            case 7:
                String airtimeConfirmation = "Are you sure want to continue top up point using U-Point Airtime ?";
                this.showConfirmDialog("UPoint Airtime Confirmation", airtimeConfirmation, "OK", "Cancel", new AirtimePurchaseClickListener(this, amount, userId), new AirtimeDismissClickListener(this));
                break;
            case 8:
                this.paymentSdk.startPayment("XL","","ID");
                break;
            case 9:
                String xlAirtimeConfirmation = "Are you sure want to continue top up point using XL Airtime ?";
                this.showConfirmDialog("XL Airtime Confirmation", xlAirtimeConfirmation, "OK", "Cancel", new XlAirtimePurchaseClickListener(this, amount, userId), new XlAirtimeDismissClickListener(this));
                break;
            case 10:
                String xlHrnConfirmation = "Are you sure want to continue top up point using XL HRN ?";
                this.showConfirmDialog("XL HRN Confirmation", xlHrnConfirmation, "OK", "Cancel", new XlHrnPurchaseClickListener(this, code), new XlHrnDismissClickListener(this));
                break;
            case 11:
                //show the last results of the payment SDK
                String outputTest = "";
                String[] lastTestStr = PaymentSdk.getLastResult();
                if (lastTestStr != null) {
                    for (String resStr : lastTestStr) {
                        outputTest = outputTest + resStr + "\n";
                    }
                }
                Toast.makeText(this, outputTest, Toast.LENGTH_LONG).show();
                this.hideLoader();
                break;
            // Unknown payment types start nothing and hide the loader again.
            default:
                this.hideLoader();
                break;
        }
    }
}
