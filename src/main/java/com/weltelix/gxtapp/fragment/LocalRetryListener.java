/*
 * On retry, shows the loading text and decrements pageIndex before loadPage, so the failed page is
 * requested again. For example, pageIndex 1 becomes 0 and page 0 is resent.
 */
package com.weltelix.gxtapp.fragment;

import android.view.View;

class LocalRetryListener implements View.OnClickListener
{

    final LocalFragment fragment;

    LocalRetryListener(LocalFragment localFragment)
    {
        fragment = localFragment;
    }

    public void onClick(View v)
    {
        fragment.retryButton.setText("加载中...");
        fragment.pageIndex--;
        fragment.loadPage();
    }

}
