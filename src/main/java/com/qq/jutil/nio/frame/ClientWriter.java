/*
 * Write stage of a client pipeline: setNext takes the ClientNet from a ClientReader, and pushTask
 * passes each task to its changeToWriter, so setNext must run first.
 */
package com.qq.jutil.nio.frame;

/**
 * <pre>
 * # 注册OP_WRITE
 * # 处理select的OP_WRITE
 * # cancel OP_WRITE
 * </pre>
 */
public class ClientWriter implements Stage
{
	private ClientNet cn;
	
	public void setNext ( ClientReader next )
	{
		cn = next.cn;
	}
	
	public void pushTask ( Task task )
	{
		cn.changeToWriter( task );
	}
	
	public String toString(){ return "ClientWriter: " + cn.toString(); };
}
