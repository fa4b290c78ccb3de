/*
 * Holds two values fixed at construction. Equality and hash come from both elements in order and
 * allow nulls, so (x, y) and (y, x) are different map keys.
 */
package com.qq.jutil.util;

import java.util.Objects;

/**
 * 二元组。值相等的二元组相等、散列相同，可作查找的键。
 * 
 * @param <A>
 *            第一个元素类型。
 * @param <B>
 *            第二个元素类型。
 */
public class Pair<A, B>
{
	private A	first;

	private B	second;

	public Pair( A first, B second )
	{
		this.first = first;
		this.second = second;
	}

	public A getFirst()
	{
		return first;
	}

	public B getSecond()
	{
		return second;
	}

	@Override
	public boolean equals( Object o )
	{
		if ( !( o instanceof Pair ) ) return false;
		Pair<?, ?> p = (Pair<?, ?>) o;
		return Objects.equals( first, p.first ) && Objects.equals( second, p.second );
	}

	@Override
	public int hashCode()
	{
		return Objects.hash( first, second );
	}
}
