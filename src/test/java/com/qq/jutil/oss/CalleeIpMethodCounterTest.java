/*
 * Checks a map-backed implementation of the per-(IP, method) counter interface. Records are
 * grouped under a Pair key, and a single counter is found through any equal Pair. Listing all
 * counters gives one entry per distinct key.
 */
package com.qq.jutil.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.qq.jutil.util.Pair;

public class CalleeIpMethodCounterTest
{
	/**
	 * 调用方的实现：按 (IP, 方法) 存放计数器。
	 */
	private static class MapCounter implements CalleeIpMethodCounter
	{
		Map<Pair<String, String>, Counter>	counters	= new HashMap<Pair<String, String>, Counter>();

		void record( String ip, String method, long time )
		{
			// A new Pair equal to an earlier key finds the same Counter, and the first record for
			// a key creates it.
			counters.computeIfAbsent( new Pair<String, String>( ip, method ), k -> new Counter() ).add( time );
		}

		@Override
		public List<Pair<Pair<String, String>, Counter>> getOssAllIpMethodCounter()
		{
			List<Pair<Pair<String, String>, Counter>> l = new ArrayList<Pair<Pair<String, String>, Counter>>();
			for ( Map.Entry<Pair<String, String>, Counter> e : counters.entrySet() )
				l.add( new Pair<Pair<String, String>, Counter>( e.getKey(), e.getValue() ) );
			return l;
		}

		@Override
		public Counter getOssOneIpMethodCounter( Pair<String, String> ipMethod )
		{
			return counters.get( ipMethod );
		}
	}

	@Test
	public void countsCallsPerIpAndMethod()
	{
		MapCounter mc = new MapCounter();
		mc.record( "127.0.0.1", "get", 3 );
		mc.record( "127.0.0.1", "get", 5 );
		mc.record( "127.0.0.2", "get", 7 );

		Counter c = mc.getOssOneIpMethodCounter( new Pair<String, String>( "127.0.0.1", "get" ) );
		assertEquals( 2, c.getCount() );
		assertEquals( 8, c.getTotalTime() );
		// Element order matters in Pair equality, so the swapped key finds nothing.
		assertNull( mc.getOssOneIpMethodCounter( new Pair<String, String>( "get", "127.0.0.1" ) ) );

		// HashMap order is unspecified, so the keys are compared as a set.
		HashSet<Pair<String, String>> keys = new HashSet<Pair<String, String>>();
		for ( Pair<Pair<String, String>, Counter> p : mc.getOssAllIpMethodCounter() )
			keys.add( p.getFirst() );
		assertEquals( 2, keys.size() );
		assertTrue( keys.contains( new Pair<String, String>( "127.0.0.2", "get" ) ) );
	}
}
