package com.qq.jutil.nio.frame;

import java.io.IOException;
import java.nio.channels.SocketChannel;

/**
 * 一个连接上的任务：读请求，写回复。
 */
public interface Task
{
	/**
	 * @return 任务的连接。
	 */
	public SocketChannel getSocketChannel();

	/**
	 * 读请求。
	 * 
	 * @return 请求是否已读完。
	 * @throws IOException
	 *             读失败，或对方已关闭连接。
	 */
	public boolean readRequest() throws IOException;

	/**
	 * 写回复。
	 * 
	 * @return 回复是否已写完。
	 * @throws IOException
	 *             写失败。
	 */
	public boolean writeResponse() throws IOException;
}
