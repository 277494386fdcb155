package com.raltevo.service;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * The GCM receiver named in the manifest. The library's receiver would start
 * "<package>.GCMIntentService", that is com.raltevo.mnc.GCMIntentService; the app's service lives in
 * com.raltevo.service.
 */
public class GCMReceiver extends GCMBroadcastReceiver
{
    @Override
    protected String getGCMIntentServiceClassName(Context context)
    {
        return GCMIntentService.class.getName();
    }
}
