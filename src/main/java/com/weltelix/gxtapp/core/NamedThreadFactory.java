/*
 * Names every thread it makes with the same prefix plus a running number.
 */
package com.weltelix.gxtapp.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory{
    
    /**
     * getAndIncrement hands out 1, 2, 3 and so on atomically, so concurrent callers never get the
     * same number.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    @Override
    public Thread newThread(Runnable runnable) {
         return new Thread(runnable, "AsyncTask #" + threadNumber.getAndIncrement());  
    }
}
