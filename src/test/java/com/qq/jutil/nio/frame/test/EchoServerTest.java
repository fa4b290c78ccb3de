/*
 * Starts the echo server on a free port in a daemon thread, because its loop never returns. Two
 * clients connect, and the test checks that each gets its own bytes back and that one client's
 * shutdown closes only its own connection.
 */
package com.qq.jutil.nio.frame.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class EchoServerTest
{
	private static Socket connect( int port ) throws Exception
	{
		for ( int i = 0;; i++ )
		{
			try
			{
				Socket s = new Socket( "127.0.0.1", port );
				s.setSoTimeout( 5000 );
				return s;
			}
			catch ( IOException e )
			{
				// Up to 51 attempts 100 ms apart give the server about five seconds to start
				// listening.
				if ( i == 50 ) throw e;
				Thread.sleep( 100 );
			}
		}
	}

	private static void assertEcho( Socket s, String text ) throws IOException
	{
		byte[] sent = text.getBytes( StandardCharsets.UTF_8 );
		s.getOutputStream().write( sent );
		byte[] got = new byte[sent.length];
		new DataInputStream( s.getInputStream() ).readFully( got );
		assertArrayEquals( sent, got );
	}

	@Test
	public void echoesEachClientAndClosesOnPeerShutdown() throws Exception
	{
		int port;
		// Binding port 0 and then closing the socket yields a port that was free a moment ago.
		try ( ServerSocket ss = new ServerSocket( 0 ) )
		{
			port = ss.getLocalPort();
		}
		Thread server = new Thread( () -> {
			try
			{
				EchoServer.main( new String[] { String.valueOf( port ) } );
			}
			catch ( Exception e )
			{
				throw new RuntimeException( e );
			}
		} );
		server.setDaemon( true );
		server.start();

		try ( Socket a = connect( port ); Socket b = connect( port ) )
		{
			assertEcho( a, "a one\na two\n" );
			assertEcho( b, "b one\n" );
			assertEcho( a, "a three\n" );

			a.shutdownOutput();
			// End of input makes the server close this connection, so read returns -1, while b is
			// still served.
			assertEquals( -1, a.getInputStream().read() );
			assertEcho( b, "b two\n" );
		}
	}
}
