package com.qq.jutil.oss;

/**
 * 计数和性能：调用次数和调用总耗时。
 */
public class Counter
{
	private long	count;

	private long	totalTime;

	/**
	 * 记录一次调用。
	 * 
	 * @param time
	 *            这次调用的耗时。
	 */
	public void add( long time )
	{
		// Two calls taking 3 and 5 give count 2 and totalTime 8.
		count++;
		totalTime += time;
	}

	/**
	 * @return 调用次数。
	 */
	public long getCount()
	{
		return count;
	}

	/**
	 * @return 调用总耗时。
	 */
	public long getTotalTime()
	{
		return totalTime;
	}
}
