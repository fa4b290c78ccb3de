package com.qq.jutil.nio.frame;

/**
 * 处理阶段：接收任务，做自己那一步。
 */
public interface Stage
{
	/**
	 * 把任务交给本阶段。
	 * 
	 * @param task
	 *            任务。
	 */
	public void pushTask( Task task );
}
