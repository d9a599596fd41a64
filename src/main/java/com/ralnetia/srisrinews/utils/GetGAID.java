/*
 * Constructing the class starts a background fetch of the advertising id and stores the result in
 * NativeUtils.GOOGLE_ADID on the main thread. Until that completes, and whenever Play Services or
 * the lookup fails, the stored value is the empty string.
 */
package com.ralnetia.srisrinews.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.ralnetia.srisrinews.App;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class GetGAID {

    public GetGAID() {

          new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info adInfo = null;
                String advertId = "";
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.Companion.getAppContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // If the first lookup failed, adInfo is null and the resulting exception is caught
                // here, which leaves advertId empty.
                try {
                    advertId = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return advertId;
            }

            @Override
            protected void onPostExecute(String advertId) {
                Log.d("advertId", advertId);
                // Runs on the main thread after doInBackground, so readers see the id only from
                // this point on.
                NativeUtils.GOOGLE_ADID = advertId;
            }
        }.execute();
    }


}
