// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.request.BFYRequestListener): request callbacks.
package com.raldator.zh.bafenyilib.request;

import java.util.ArrayList;

public class BFYRequestListener {

    public interface getMoreAppPicResult {
        void onResult(boolean isJM, ArrayList<String> imgs);
    }
}
