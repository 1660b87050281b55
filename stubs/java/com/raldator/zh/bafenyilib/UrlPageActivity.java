// Stand-in for the maker's SDK page screen (opened by BFYMethod.openUrl): the agreement, privacy, feedback
// and more-app pages come from the SDK's server, which can't be reached here, so it shows which page was
// asked for and says so. Back returns to the screen that opened it.
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UrlPageActivity extends Activity {

    /** The Enum.UrlType name of the page asked for. */
    public static final String EXTRA_TYPE = "urlType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getIntent().getStringExtra(EXTRA_TYPE) + "\n\n此页面由服务器提供，当前无法连接服务器。");
        setContentView(text);
    }
}
