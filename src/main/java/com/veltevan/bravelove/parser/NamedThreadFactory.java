/*
 * Names pool threads "1_thread", "2_thread" and so on. The atomic counter keeps the names unique
 * even when several threads are created at once.
 */
package com.veltevan.bravelove.parser;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory
{

	private AtomicInteger threadCounter = new AtomicInteger(1);

	public Thread newThread(Runnable r)
	{
		int tmpCounter = this.threadCounter.getAndIncrement();
		return new Thread(r, String.valueOf(tmpCounter) + "_thread");
	}

}
