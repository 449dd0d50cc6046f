// Plain stand-in for the Umeng feedback screen (an outside service): shows a note that feedback is a stand-in.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CustomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Feedback is a stand-in here: nothing is sent.");
        setContentView(text);
    }
}
