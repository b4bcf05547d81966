// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity: a plain screen saying it is the
// open source license list; the "title" extra, when given, becomes the screen title.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        TextView text = new TextView(this);
        // Fixed text; the library's screen lists the app's bundled libraries, each opening its
        // license.
        text.setText("Open source licenses");
        setContentView(text);
    }
}
