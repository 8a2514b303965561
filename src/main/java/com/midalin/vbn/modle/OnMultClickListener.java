package com.midalin.vbn.modle;

import android.view.View;

/**
 * Click listener that ignores clicks arriving within 600 ms of the last handled one.
 */
public class OnMultClickListener implements View.OnClickListener
{
    long currtime;

    @Override
    public void onClick(View v)
    {
        if (System.currentTimeMillis() - currtime > 600)
        {
            currtime = System.currentTimeMillis();
            onMultClick(v);
        }
    }

    public void onMultClick(View v)
    {

    }
}
