// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.BFYMethodListener): callbacks of BFYMethod.
package com.raldator.zh.bafenyilib;

import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethodListener {

    public interface ITenseCityCallback {
        void onShowResult(boolean isTenseCity, boolean isInit, String msg, String eventId);
    }

    public interface IUpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }
}
