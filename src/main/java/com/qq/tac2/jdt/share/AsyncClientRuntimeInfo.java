package com.qq.tac2.jdt.share;

/**
 * 异步调用的函数的参数类和本地变量的基类。
 */
public interface AsyncClientRuntimeInfo
{
	/**
	 * 运行异步调用。
	 * 
	 * @param box 好多参数封装到这里。
	 * @return 是否异步调用返回了。
	 */
	public boolean run( AsyncClientInfoBox box );
}
