package com.qq.jutil.nio.frame;

import java.io.IOException;

/**
 * 读请求的阶段，拥有ClientNet；请求读完的任务交给下一个阶段。
 */
public class ClientReader
{
	ClientNet cn;

	/**
	 * @param port
	 *            监听端口。
	 * @param factory
	 *            为每个连接创建任务。
	 * @throws IOException
	 *             监听失败。
	 */
	public ClientReader( int port, TaskFactory factory ) throws IOException
	{
		cn = new ClientNet( port, factory );
	}

	/**
	 * @param next
	 *            请求读完后的下一个阶段。
	 */
	public void setNext( Stage next )
	{
		// Must be set before run, since every fully read request is pushed to it.
		cn.next = next;
	}

	/**
	 * 运行选择器循环，不返回。
	 * 
	 * @throws IOException
	 *             选择器失败。
	 */
	public void run() throws IOException
	{
		cn.run();
	}
}
