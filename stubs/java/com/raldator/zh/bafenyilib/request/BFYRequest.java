// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.request.BFYRequest): its server can't be reached.
package com.raldator.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BFYRequest {

    /** Answers on the main thread with no pictures, as a failed request would. */
    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false, new ArrayList<>()));
    }
}
