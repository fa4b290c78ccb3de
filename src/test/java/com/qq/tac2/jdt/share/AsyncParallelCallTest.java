/*
 * Drives parallel asynchronous calls by hand. Each call saves a resume point and suspends on its
 * first run. A reply or exception is then set on that call's box and resumed, and a later run
 * continues from the saved points. The log collects the outer box's callbacks together with what
 * each call sees.
 */
package com.qq.tac2.jdt.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AsyncParallelCallTest
{
	private List<String>		log		= new ArrayList<String>();

	private AsyncClientInfoBox	outer	= new AsyncClientInfoBox( () -> log.add( "resume" ), () -> log.add( "suspend" ) );

	/**
	 * 第一次运行保存恢复点并挂起；从恢复点运行时记下回复。
	 */
	private AsyncClientRuntimeInfo suspendOnce( String name )
	{
		// True means suspended. The saved point takes the reply with null as default and returns
		// false, meaning finished.
		return box -> {
			box.setAsyncVariables( b -> {
				log.add( name + ":" + b.takeResult( (String) null ) );
				return false;
			} );
			box.suspendRequest();
			return true;
		};
	}

	/**
	 * 嵌套异步调用，同AsyncParallelCall.Info.run。
	 */
	private static boolean call( AsyncClientInfoBox box, AsyncClientRuntimeInfo ri )
	{
		try
		{
			box.enterAsyncCall();
			AsyncClientRuntimeInfo saved = box.getAsyncVariables();
			// A saved resume point takes the place of ri, so a resumed nested call goes straight
			// to where it suspended.
			if ( ( saved == null ? ri : saved ).run( box ) ) return true;
			box.finishAsyncCall();
			return false;
		}
		finally
		{
			box.exitAsyncCall();
		}
	}

	@Test
	public void outerResumesAfterLastReplyAndRunTakesBoth()
	{
		AsyncParallelCall pc = new AsyncParallelCall( outer ).add( suspendOnce( "a" ) ).add( suspendOnce( "b" ) );
		assertTrue( pc.run() );
		// Two suspended calls give only one outer suspend.
		assertEquals( Arrays.asList( "suspend" ), log );

		pc.getBox( 0 ).setResult( "1" );
		pc.getBox( 0 ).resumeRequest();
		// One reply is not enough, because the outer box resumes only after the last one.
		assertEquals( Arrays.asList( "suspend" ), log );
		pc.getBox( 1 ).setResult( "2" );
		pc.getBox( 1 ).resumeRequest();
		assertEquals( Arrays.asList( "suspend", "resume" ), log );

		assertFalse( pc.run() );
		assertEquals( Arrays.asList( "suspend", "resume", "a:1", "b:2" ), log );
	}

	@Test
	public void exceptionIsThrownOnce()
	{
		AsyncParallelCall pc = new AsyncParallelCall( outer ).add( suspendOnce( "a" ) );
		assertTrue( pc.run() );
		AsyncClientException ace = new AsyncClientException( "timeout" );
		pc.getBox( 0 ).setException( ace );
		pc.getBox( 0 ).resumeRequest();
		try
		{
			pc.run();
			fail();
		}
		catch ( AsyncClientException e )
		{
			assertSame( ace, e );
		}
		// After the stored exception has been thrown once, the next run finishes and returns
		// false.
		assertFalse( pc.run() );
	}

	@Test
	public void nestedCallResumesAtInnerLevel()
	{
		AsyncClientRuntimeInfo inner = suspendOnce( "inner" );
		AsyncClientRuntimeInfo rest = b -> {
			if ( call( b, inner ) ) return true;
			log.add( "caller:resumed" );
			return false;
		};
		AsyncParallelCall pc = new AsyncParallelCall( outer ).add( box -> {
			log.add( "caller:start" );
			box.setAsyncVariables( rest );
			return rest.run( box );
		} );
		assertTrue( pc.run() );

		pc.getBox( 0 ).setResult( "x" );
		pc.getBox( 0 ).resumeRequest();
		assertFalse( pc.run() );
		// caller:start appears once because the resumed run starts at rest, the point saved on the
		// first run, and call then reaches inner's saved point.
		assertEquals( Arrays.asList( "caller:start", "suspend", "resume", "inner:x", "caller:resumed" ), log );
	}

	@Test
	public void primitiveResultIsZeroWhenNoneIsStored()
	{
		outer.setResult( 7 );
		assertEquals( 7, outer.takeResult( 0 ) );
		// The first take consumes the stored 7, so later takes find nothing and give 0 and false.
		assertEquals( 0, outer.takeResult( 0 ) );
		assertFalse( outer.takeResult( false ) );
	}
}
