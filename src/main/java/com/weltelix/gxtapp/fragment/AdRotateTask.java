/*
 * Advances fragment.adIndex by one, wrapping at the number of ad images (index 4 of 5 becomes 0),
 * then messages adHandler to show that page.
 */
package com.weltelix.gxtapp.fragment;

class AdRotateTask implements Runnable
{
    final BusinessFragment fragment;

    AdRotateTask(BusinessFragment businessFragment)
    {
        fragment = businessFragment;
    }

    public void run()
    {
        fragment.adIndex = (fragment.adIndex + 1) % fragment.adImageViews.size();
        // 交给主线程的handler切换页面
        fragment.adHandler.obtainMessage().sendToTarget();
    }
}
