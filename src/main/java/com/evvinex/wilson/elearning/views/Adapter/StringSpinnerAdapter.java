package com.evvinex.wilson.elearning.views.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter whose last item is a hint ("Select ..."). The hint is left out of the count, so
 * the drop-down never lists it, while selecting position getCount() shows it in the spinner.
 */
public class StringSpinnerAdapter extends ArrayAdapter<String> {

    public StringSpinnerAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return super.getCount() - 1;
    }
}
