package com.qq.jutil.oss;

import com.qq.jutil.util.Pair;

import java.util.List;

/**
 * 被调侧IP、方法 统计计数接口。
 */
public interface CalleeIpMethodCounter
{
	/**
	 * 统计所有被调侧IP，被调侧方法的计数和性能。
	 * 
	 * @return 列表：(被调侧IP, 被调侧方法) - (计数和性能)。
	 * 如果将计数器清空，则调用后紧接着为空列表。
	 */
	public List<Pair<Pair<String, String>, Counter>> getOssAllIpMethodCounter();
	
	/**
	 * 统计_一个_被调侧IP，_一个_被调侧方法的计数和性能。
	 * 
	 * @param ipMethod—表示 (被调侧IP, 被调侧方法)。
	 * @return 获取计数器和性能。
	 * 如果将计数器清空，则调用后紧随的查询该ipMethod，则无记录。
	 */
	public Counter getOssOneIpMethodCounter( Pair<String, String> ipMethod );
}
