/*
 * Sends FetchTask objects into one static thread pool shared by the whole process; submit, addTask
 * and add all forward to the synchronized execute. The pool first fills 5 core threads, then
 * queues up to 15 tasks, then adds threads up to 15 in total. With 15 tasks running and 15 queued,
 * the 31st concurrent task runs on the thread that called execute, because of CallerRunsPolicy.
 */
package com.veltevan.bravelove.parser;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * a class of single instance encapsulate a ThreadPoolExecutor.
 * 
 */
public class TaskExecutor
{

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAX_POOL_SIZE = 15;
	private static final int KEEP_ALIVE_SECONDS = 5;

	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
			15);
	private static final ThreadFactory threadFactory = new NamedThreadFactory();
	private static RejectedExecutionHandler rejectionHandler = new ThreadPoolExecutor.CallerRunsPolicy();

	/**
	 * Threads beyond the 5 core threads exit after 5 idle seconds.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
			CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
			TimeUnit.SECONDS, workQueue, threadFactory, rejectionHandler);

	private static TaskExecutor instance = null;

	private Handler handler = null;

	public Handler getHandler()
	{
		if (handler != null)
			return handler;
		else
			return null;
	}

	public static TaskExecutor getInstance()
	{
		if (instance == null)
		{
			// The executor is static, so every instance created here shares the same pool.
			instance = new TaskExecutor();
		}
		return instance;
	}

	public synchronized void execute(FetchTask task)
	{
		executor.execute(task);
	}

	public void submit(FetchTask task) { execute(task); }

	public void addTask(FetchTask task) { execute(task); }

	public void add(FetchTask task) { execute(task); }

}
