/*
 * Shows a CalendarView that starts at tomorrow and keeps the chosen day in picked. When the OK
 * button is pressed, it returns that day to the caller as a result extra and closes.
 */
package com.pelbelor.supertour.sample;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

import java.util.Calendar;

/**
 * Picks a travel date from tomorrow on and returns it as "time" (year-month-day, e.g. 2024-3-5).
 */
public class CalendarActivity extends BaseActivity {
    /**
     * Created with the current date and time. setUpView moves it one day ahead, and the date
     * listener later overwrites only its year, month and day.
     */
    private final Calendar picked = Calendar.getInstance();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_calendar, R.string.mall_calendar, 2);
    }

    @Override
    protected void setUpView() {
        // Tomorrow at the current time of day; adding to DAY_OF_MONTH rolls the month and year
        // over at the end of a month.
        picked.add(Calendar.DAY_OF_MONTH, 1);
        CalendarView calendar = (CalendarView) findViewById(R.id.calendar);
        // One second below picked, so the date set next stays strictly above the minimum while
        // today remains unselectable.
        calendar.setMinDate(picked.getTimeInMillis() - 1000);
        calendar.setDate(picked.getTimeInMillis());
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // month is zero-based here, as in Calendar; the output adds one back.
                picked.set(year, month, dayOfMonth);
            }
        });
        findViewById(R.id.calendar_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the fifth of March gives month 2, which is written as 3, so the extra
                // reads year-3-5 with no zero padding.
                setResult(RESULT_OK, new Intent().putExtra("time", picked.get(Calendar.YEAR) + "-"
                        + (picked.get(Calendar.MONTH) + 1) + "-" + picked.get(Calendar.DAY_OF_MONTH)));
                finish();
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }
}
