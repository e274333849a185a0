package com.rallalia.cricketpredictions.views;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker dialog of the registration form, in the Holo theme its context carries.
 */
public class FixedHoloDatePickerDialog extends DatePickerDialog {

    public FixedHoloDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }
}
