// Stand-in for play-services-oss-licenses' OssLicensesActivity: a plain screen saying it shows
// one open source license.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Fixed text; the library's screen shows the selected library's license text.
        text.setText("Open source license");
        setContentView(text);
    }
}
