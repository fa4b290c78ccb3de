package com.qq.jutil.nio.frame;

import java.nio.channels.SocketChannel;

/**
 * 为每个接受的连接创建任务。
 */
public interface TaskFactory
{
	/**
	 * @param sc
	 *            接受的连接。
	 * @return 该连接的任务。
	 */
	public Task createTask( SocketChannel sc );
}
