/*
 * Iterator over byte-array key/value entries that yields nothing: hasNext returns false, next
 * returns null, and remove and main do nothing.
 */
package com.qq.jutil.persistent_queue;

import java.util.Iterator;
import java.util.Map;

class PersistentQueueIterator implements Iterator<Map.Entry<byte[], byte[]>>
{

	@Override
	public boolean hasNext()
	{
		return false;
	}

	@Override
	public Map.Entry<byte[], byte[]> next()
	{
		return null;
	}

	@Override
	public void remove()
	{
	}
	
	public static void main(String []argv)
	{
	}
}
