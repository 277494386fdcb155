package com.raltevo.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the incoming SMS of "android.provider.Telephony.SMS_RECEIVED". Only an SMS whose sender is
 * the operator's short number (getTopupType) counts: a request to reply OK asks for the Telkomsel
 * confirmation, a failure text shows the failure, and otherwise the return code that follows
 * "kode"/"code" is handed to processPayment.
 */
public abstract class SmsTopupPointReceiver extends BroadcastReceiver {
    private static final Pattern CODE = Pattern.compile("(?i)\\b(?:kode|code)\\b\\W*(?:voucher\\W*)?(?:anda\\W*)?([A-Za-z0-9]+)");

    public SmsTopupPointReceiver() {
    }

    public abstract String getTopupType();

    public abstract void processPayment(String code);

    public abstract void showTelkomselConfirmation();

    public abstract void showTopupFailure();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.get("pdus") == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        String format = extras.getString("format", "3gpp");
        String sender = null;
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message == null) {
                continue;
            }
            sender = message.getOriginatingAddress();
            body.append(message.getMessageBody());
        }
        if (sender == null || !sender.equals(getTopupType())) {
            return;
        }
        String text = body.toString().toUpperCase();
        if (text.contains("BALAS OK") || text.contains("REPLY OK") || text.contains("KETIK OK")) {
            showTelkomselConfirmation();
        }
        else if (text.contains("GAGAL") || text.contains("FAIL")) {
            showTopupFailure();
        }
        else {
            Matcher matcher = CODE.matcher(body.toString());
            if (matcher.find()) {
                processPayment(matcher.group(1));
            }
        }
    }
}
