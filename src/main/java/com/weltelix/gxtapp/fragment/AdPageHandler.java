/*
 * Moves the ad pager to fragment.adIndex whenever any message arrives; the message content is
 * ignored.
 */
package com.weltelix.gxtapp.fragment;

import android.os.Handler;
import android.os.Message;

class AdPageHandler extends Handler
{
    final BusinessFragment fragment;

    AdPageHandler(BusinessFragment businessFragment)
    {
        fragment = businessFragment;
    }

    public void handleMessage(Message msg)
    {
        fragment.adPager.setCurrentItem(fragment.adIndex);
    }
}
