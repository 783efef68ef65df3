package com.brabevel.sidetool.AD;

import android.content.Intent;
import android.os.Bundle;

import com.brabevel.sidetool.Activity.BaseActivity;
import com.brabevel.sidetool.Activity.IntroduceActivity;
import com.brabevel.sidetool.Activity.MainActivity;
import com.brabevel.sidetool.Util.DataUtil;

/**
 * Launcher. Opens the guide until it has been seen, then the main screen; closes itself either way.
 */
public class FirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DataUtil.getHasShowGuide(this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, IntroduceActivity.class));
        }
        finish();
    }
}
