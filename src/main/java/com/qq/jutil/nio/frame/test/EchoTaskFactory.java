/*
 * Task factory that wraps each given SocketChannel in its own new EchoTask.
 */
package com.qq.jutil.nio.frame.test;

import com.qq.jutil.nio.frame.Task;
import com.qq.jutil.nio.frame.TaskFactory;

import java.nio.channels.SocketChannel;

final class EchoTaskFactory implements TaskFactory
{
	@Override
	public Task createTask( SocketChannel sc ) { return new EchoTask( sc ); }
}
