// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.util.Enum): the enums the app names.
package com.raldator.zh.bafenyilib.util;

public class Enum {

    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeForceUpdate
    }

    public enum UrlType {
        UrlTypeUserAgreement,
        UrlTypePrivacy,
        UrlTypeMoreApp,
        UrlTypeFeedBack
    }
}
