package com.qq.tac2.jdt.share;

import java.util.ArrayList;

/**
 * 分离结构异步调用的存放信息。<br>
 * 多线程不安全。
 */
public final class AsyncClientInfoBox
{
	/**
	 * 异步调用状态块列表<br>
	 * (每层函数调用有个运行状态)
	 */
	private ArrayList<AsyncClientRuntimeInfo>	asyncInfos			= new ArrayList<AsyncClientRuntimeInfo>();

	/**
	 * 当前存取的异步调用状态块。
	 */
	private int									curAsyncLevel		= 0;

	/**
	 * 恢复运行。
	 */
	private Runnable							resume;

	/**
	 * 挂起。
	 */
	private Runnable							suspend;

	/**
	 * 异步调用结果对象
	 */
	private Object								asyncResult;

	/**
	 * 异步调用错误对象
	 */
	private AsyncClientException				ace;

	/**
	 * 异步调用函数返回值
	 */
	private boolean								asyncCallReturnCode	= false;

	/**
	 * 是否是同步调用。
	 */
	private boolean								syncFlag			= false;

	/**
	 * 是否未挂起（继续运行）。
	 */
	private boolean                             notSuspend          = false;
	
	/**
	 * @param resume
	 *            恢复运行方法。
	 * @param suspend
	 *            挂起。
	 */
	public AsyncClientInfoBox( Runnable resume, Runnable suspend )
	{
		this.resume = resume;
		this.suspend = suspend;
	}

	/**
	 * 获取异步调用返回值。
	 * 
	 * @return 异步调用返回值。
	 */
	public boolean getAsyncCallReturnCode()
	{
		return asyncCallReturnCode;
	}

	/**
	 * 设置异步调用返回值。
	 * 
	 * @param rc
	 *            异步调用返回值。
	 */
	public void setAsyncCallReturnCode( boolean rc )
	{
		this.asyncCallReturnCode = rc;
	}

	/**
	 * 恢复运行。
	 */
	public void resumeRequest()
	{
		resume.run();
	}

	/**
	 * 挂起请求。
	 */
	public void suspendRequest()
	{
		this.notSuspend = false;
		this.syncFlag = false;
		suspend.run();
	}

	/**
	 * 获取同步标志。
	 * 
	 * @return 同步标志。
	 */
	public boolean getSyncFlag()
	{
		return syncFlag;
	}

	/**
	 * 设置同步标志。
	 * 
	 * @param syncFlag
	 *            同步标志。
	 */
	public void setSyncFlag( boolean syncFlag )
	{
		this.syncFlag = syncFlag;
	}

	/**
	 * 进入异步调用。
	 */
	public void enterAsyncCall()
	{
		curAsyncLevel++;
	}

	/**
	 * 结束异步调用。
	 */
	public void finishAsyncCall()
	{
		while ( asyncInfos.size() > curAsyncLevel )
		{
			asyncInfos.remove( curAsyncLevel );
		}
		if ( ace != null )
		{
			// The exception is cleared before it is thrown, so it is raised only once.
			AsyncClientException e = ace;
			ace = null;
			throw e;
		}
	}

	/**
	 * 退出异步调用。
	 */
	public void exitAsyncCall()
	{
		curAsyncLevel--;
	}

	/**
	 * 设置异步调用抛出的异常。
	 * @param e 异常。
	 */
	public void setException( AsyncClientException e )
	{
		ace = e;
	}

	/**
	 * 设置异步调用的状态变量。
	 * 
	 * @param vars
	 *            异步调用变量。
	 */
	public void setAsyncVariables( AsyncClientRuntimeInfo vars )
	{
		// Levels fill in order: at or past the end the block is appended, otherwise the slot for
		// this level is replaced.
		if ( curAsyncLevel >= asyncInfos.size() )
			asyncInfos.add( vars );
		else
			asyncInfos.set( curAsyncLevel, vars );
	}

	/**
	 * 获取异步调用的状态变量。
	 * 
	 * @return 异步调用的状态变量。
	 */
	public AsyncClientRuntimeInfo getAsyncVariables()
	{
		AsyncClientRuntimeInfo o = null;
		// On first entry to a level a null placeholder is appended, which reserves the slot and
		// returns null to signal a fresh start.
		if ( curAsyncLevel >= asyncInfos.size() )
			asyncInfos.add( o );
		else
			o = asyncInfos.get( curAsyncLevel );
		return o;
	}

	/**
	 * 取异步调用的结果。<br>
	 * 如果异步调用没有返回值，则此调用无意义。
	 * 
	 * @param o
	 *            数据类型。
	 * @return 异步调用的返回值。
	 */
	@SuppressWarnings({ "unchecked" })
	public <T> T takeResult( T o )
	{
		// Reading the result consumes it; a second call returns null until setResult is called
		// again (the primitive overloads then return 0 or false).
		if ( asyncResult == null ) return null;
		T v = (T) asyncResult;
		asyncResult = null;
		return v;
	}
	
	/**
	 * @see #takeResult(Object)
	 */
	public boolean takeResult( boolean o ){ Boolean v = takeResult( (Boolean)null ); return v != null && v; }
	
	/**
	 * @see #takeResult(Object)
	 */
	public byte takeResult( byte o ){ Byte v = takeResult( (Byte)null ); return v == null ? 0 : v; }

	/**
	 * @see #takeResult(Object)
	 */
	public char takeResult( char o ){ Character v = takeResult( (Character)null ); return v == null ? 0 : v; }

	/**
	 * @see #takeResult(Object)
	 */
	public short takeResult( short o ){ Short v = takeResult( (Short)null ); return v == null ? 0 : v; }

	/**
	 * @see #takeResult(Object)
	 */
	public int takeResult( int o ){ Integer v = takeResult( (Integer)null ); return v == null ? 0 : v; }

	/**
	 * @see #takeResult(Object)
	 */
	public long takeResult( long o ){ Long v = takeResult( (Long)null ); return v == null ? 0 : v; }

	/**
	 * @see #takeResult(Object)
	 */
	public float takeResult( float o ){ Float v = takeResult( (Float)null ); return v == null ? 0 : v; }

	/**
	 * @see #takeResult(Object)
	 */
	public double takeResult( double o ){ Double v = takeResult( (Double)null ); return v == null ? 0 : v; }

	/**
	 * 设置异步调用的返回值。<br>
	 * 如果异步调用没有返回值，则此调用无意义。
	 * 
	 * @param o
	 *            数据类型。
	 */
	public <T> void setResult( T o )
	{
		asyncResult = o;
	}
	
	/**
	 * 异步调用协作。
	 * @return 是否运行。
	 */
	public boolean isContinueRun()
	{
		return notSuspend;
	}
	
	/**
	 * 设置异步调用协作标志。
	 * @param flag 是否运行。
	 */
	public void setContinueRun( boolean flag )
	{
		notSuspend = flag;
	}
	
	public static void main( String []argv )
	{
		AsyncClientInfoBox box = new AsyncClientInfoBox( null, null );
		box.takeResult( false );
	}
}
