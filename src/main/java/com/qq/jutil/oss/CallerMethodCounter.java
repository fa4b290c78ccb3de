package com.qq.jutil.oss;

import com.qq.jutil.util.Pair;

import java.util.List;

/**
 * 主调侧对被调的方法 统计计数接口。
 */
public interface CallerMethodCounter
{
	/**
	 * 统计所有的方法的计数和性能。
	 * 
	 * @return 列表：(方法名) - (计数和性能)。
	 * 如果将计数器清空，则调用后紧接着为空列表。
	 */
	public List<Pair<String, Counter>> getOssAllMethodCounter();

	/**
	 * 统计_一个_方法的计数和性能。
	 * 
	 * @param method—表示方法名。
	 * @return 获取计数器和性能。
	 * 如果将计数器清空，则调用后紧随的查询该method，则无记录。
	 */
	public Counter getOssOneMethodCounter( String method );
}
