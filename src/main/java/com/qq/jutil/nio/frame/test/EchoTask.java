/*
 * Echoes each chunk read from a connection, and the same 4096-byte buffer is filled by reading and
 * drained by writing.
 */
package com.qq.jutil.nio.frame.test;

import com.qq.jutil.nio.frame.Task;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 回显任务：回复就是读到的字节。
 */
final class EchoTask implements Task
{
	private SocketChannel	sc;

	private ByteBuffer		buf	= ByteBuffer.allocate( 4096 );

	EchoTask( SocketChannel sc )
	{
		this.sc = sc;
	}

	@Override
	public SocketChannel getSocketChannel()
	{
		return sc;
	}

	@Override
	public boolean readRequest() throws IOException
	{
		buf.clear();
		if ( sc.read( buf ) < 0 ) throw new EOFException();
		buf.flip();
		// A read of zero bytes gives false, so the task keeps reading.
		return buf.hasRemaining();
	}

	@Override
	public boolean writeResponse() throws IOException
	{
		sc.write( buf );
		// For example, 10 bytes read and 6 written leave 4, so this returns false and is called
		// again.
		return !buf.hasRemaining();
	}
}
