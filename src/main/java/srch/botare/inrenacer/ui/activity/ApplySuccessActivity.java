/*
 * Shows the confirmation layout after submission and nothing else; the only behaviour inherited
 * from BaseActivity is its showMessage toast helper.
 */
package srch.botare.inrenacer.ui.activity;

import android.os.Bundle;

import srch.botare.inrenacer.R;
import srch.botare.inrenacer.base.BaseActivity;

/**
 * Shown once a loan application is submitted.
 */
public class ApplySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
    }
}
