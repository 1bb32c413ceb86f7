/*
 * Builds two thread pools sized from the processor count. Both share one NamedThreadFactory, so
 * thread numbers run on across both pools. The activities below submit their request tasks and
 * runnables to executorService.
 */
package com.weltelix.gxtapp.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Http请求专用的线程池
 */
public class ThreadPools {
	private static final int cpuCount = Runtime.getRuntime().availableProcessors();
	private static final int corePoolSize = cpuCount + 1;
	/**
	 * Example with 4 processors: core size 5, maximum 9.
	 */
	private static final int maxPoolSize = cpuCount * 2 + 1;
	private static final ThreadFactory threadFactory = new NamedThreadFactory();
	/**
	 * The queue has no capacity bound, and ThreadPoolExecutor adds threads beyond the core size
	 * only when the queue refuses a task, so extra tasks wait here once the core threads are busy.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
	/**
	 * Has its own unbounded queue, so work given to it never waits behind executorService tasks.
	 */
	public static final Executor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1,
																   TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
	public static ExecutorService executorService = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1,
			TimeUnit.SECONDS, workQueue, threadFactory);

}
