package com.qq.jutil.util;

/**
 * 超时处理接口。
 * 
 * @param <T>
 *            元素类型。
 */
public interface TimeoutHandler<T>
{
	/**
	 * 处理超时。
	 * 
	 * @param node
	 *            链表节点。
	 * @param expireTime
	 *            元素超时时间。
	 */
	public void handle( T node, long expireTime );
}
