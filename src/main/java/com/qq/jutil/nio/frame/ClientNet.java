/*
 * Runs one non-blocking selector loop for the listening socket and every accepted connection. Each
 * accepted channel gets a task from the factory and waits for reads. A task whose request is
 * complete goes to the next stage. changeToWriter switches the task's key to writing until the
 * reply is fully written, and then the key goes back to reading.
 */
package com.qq.jutil.nio.frame;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

/**
 * 选择器：接受连接、读请求、写回复。<br>
 * 出错或对方关闭的连接被关闭丢弃，其他连接照常服务。
 */
class ClientNet
{
	private Selector			selector	= Selector.open();

	private ServerSocketChannel	server		= ServerSocketChannel.open();

	private TaskFactory			factory;

	/**
	 * 请求读完后的下一个阶段。
	 */
	Stage						next;

	ClientNet( int port, TaskFactory factory ) throws IOException
	{
		this.factory = factory;
		server.bind( new InetSocketAddress( port ) );
		server.configureBlocking( false );
		server.register( selector, SelectionKey.OP_ACCEPT );
	}

	/**
	 * 注册OP_WRITE，由选择器写任务的回复。
	 * 
	 * @param task
	 *            请求已读完的任务。
	 */
	void changeToWriter( Task task )
	{
		task.getSocketChannel().keyFor( selector ).interestOps( SelectionKey.OP_WRITE );
	}

	void run() throws IOException
	{
		while ( true )
		{
			selector.select();
			Iterator<SelectionKey> it = selector.selectedKeys().iterator();
			while ( it.hasNext() )
			{
				SelectionKey key = it.next();
				it.remove();
				if ( key.isAcceptable() )
				{
					SocketChannel sc = server.accept();
					// In non-blocking mode accept returns null when no connection is pending, so
					// the key is skipped.
					if ( sc == null ) continue;
					sc.configureBlocking( false );
					sc.register( selector, SelectionKey.OP_READ, factory.createTask( sc ) );
					continue;
				}
				Task task = (Task) key.attachment();
				try
				{
					if ( key.isReadable() )
					{
						// next must be set before any request completes, and interest stays
						// OP_READ here.
						if ( task.readRequest() ) next.pushTask( task );
					}
					// 回复写完：cancel OP_WRITE，回到读。
					else if ( task.writeResponse() )
						key.interestOps( SelectionKey.OP_READ );
				}
				catch ( IOException e )
				{
					// Closing the channel cancels its key, so only this connection is dropped
					// while the loop goes on.
					key.channel().close();
				}
			}
		}
	}
}
