/*
 * Links the reader and writer stages to each other, then blocks for good in the reader's selector
 * loop on the given port.
 */
package com.qq.jutil.nio.frame.test;

import com.qq.jutil.nio.frame.ClientReader;
import com.qq.jutil.nio.frame.ClientWriter;

/**
 * 回显服务器。用法：EchoServer 端口
 */
public final class EchoServer
{
	public static void main( String[] argv ) throws Exception
	{
		ClientReader reader = new ClientReader( Integer.parseInt( argv[0] ), new EchoTaskFactory() );
		ClientWriter writer = new ClientWriter();
		reader.setNext( writer );
		writer.setNext( reader );
		reader.run();
	}
}
