/*
 * Shows the payment-failed message, picking the text by the "pay_type" extra. One listener serves
 * both buttons and closes the screen, and only the home button opens MainActivity first.
 */
package com.pelbelor.supertour.huiqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

/**
 * Tells that a payment failed: pay_type 2 for a prize exchange, 0 and 1 for a ticket order (its
 * order is kept, unpaid). Paying again goes back to the pay screen; the other button to the home.
 */
public class PayFailActivity extends BaseActivity {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_pay_fail, R.string.pay_fail, 2);
    }

    @Override
    protected void setUpView() {
        // A missing extra reads as 0, so only an explicit 2 shows the prize-exchange text.
        int payType = getIntent().getIntExtra("pay_type", 0);
        ((TextView) findViewById(R.id.pay_fail_msg)).setText(payType == 2 ? R.string.pay_fail_award : R.string.pay_fail_order);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons finish this screen; pay_again just returns to the activity beneath
                // it.
                if (v.getId() == R.id.back_main) {
                    startActivity(new Intent(PayFailActivity.this, MainActivity.class));
                }
                finish();
            }
        };
        findViewById(R.id.pay_again).setOnClickListener(back);
        findViewById(R.id.back_main).setOnClickListener(back);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }
}
