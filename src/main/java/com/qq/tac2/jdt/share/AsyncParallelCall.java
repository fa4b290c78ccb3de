/*
 * Runs several asynchronous calls side by side under one outer AsyncClientInfoBox. Each added call
 * gets its own box, whose suspender marks the call paused and whose resumer marks it runnable,
 * resuming the outer box once every box's continue flag is set. run steps every pending, runnable
 * call and suspends the outer box if any call is still suspended or paused.
 */
package com.qq.tac2.jdt.share;

import java.util.ArrayList;

/**
 * 并行运行异步函数。
 */
public final class AsyncParallelCall
{
	private static class Info
	{
		AsyncClientRuntimeInfo	ri;
		AsyncClientInfoBox		box;

		Info( AsyncClientRuntimeInfo ri, AsyncClientInfoBox box )
		{
			this.ri = ri;
			this.box = box;
		}

		boolean run()
		{
			boolean suspended;
			try
			{
				box.enterAsyncCall();
				// A saved state at this level means the call is being resumed, so it continues
				// from that state instead of restarting ri.
				AsyncClientRuntimeInfo saved = box.getAsyncVariables();
				if ( saved == null )
					suspended = ri.run( box );
				else
					suspended = saved.run( box );
				box.setAsyncCallReturnCode( suspended );
				// A true return means the call suspended, so finishAsyncCall is skipped and the
				// call's saved state and exception stay for the next run.
				if ( suspended ) return true;
				box.finishAsyncCall();
			}
			finally
			{
				box.exitAsyncCall();
			}
			return false;
		}
	}

	/**
	 * 异步调用暂停。
	 */
	private class ParallelSuspender implements Runnable
	{
		private int	id;

		public ParallelSuspender( int id )
		{
			this.id = id;
		}

		@Override
		public void run()
		{
			Info info = infos.get( id );
			info.box.setContinueRun( false );
		}
	}

	/**
	 * 异步调用恢复。
	 */
	private class ParallelResumer implements Runnable
	{
		private int				id;
		private AsyncClientInfoBox	box;

		public ParallelResumer( int id, AsyncClientInfoBox box )
		{
			this.id = id;
			this.box = box;
		}

		@Override
		public void run()
		{
			Info info = infos.get( id );
			info.box.setContinueRun( true );

			boolean r = true;
			for ( Info o : infos )
			{
				if ( !o.box.isContinueRun() )
				{
					r = false;
					break;
				}
			}
			if ( r )
			{
				box.resumeRequest();
			}
		}
	}

	/**
	 * 并行运行的集合。
	 */
	private ArrayList<Info>		infos	= new ArrayList<Info>();

	/**
	 * 外层的集合盒。
	 */
	private AsyncClientInfoBox	box;

	/**
	 * @param box
	 *            外层的集合盒。
	 */
	public AsyncParallelCall( AsyncClientInfoBox box )
	{
		this.box = box;
	}

	/**
	 * 添加并行调用。
	 * 
	 * @param ri
	 *            并行调用。
	 * @return 自身，为了链式操作。
	 */
	public AsyncParallelCall add( AsyncClientRuntimeInfo ri )
	{
		AsyncClientInfoBox b = new AsyncClientInfoBox( new ParallelResumer( infos.size(), box ),
				new ParallelSuspender( infos.size() ) );
		// Starting with return code true and continue flag true makes the first run execute every
		// added call.
		b.setAsyncCallReturnCode( true );
		b.setContinueRun( true );
		infos.add( new Info( ri, b ) );
		return this;
	}

	/**
	 * 取指定的并行调用盒。
	 * 
	 * @param n
	 *            指定的并行调用
	 * @return 并行调用盒
	 */
	public AsyncClientInfoBox getBox( int n )
	{
		return infos.get( n ).box;
	}

	/**
	 * 删除所有的异步调用。
	 */
	public void clear()
	{
		infos.clear();
	}

	/**
	 * 运行并行异步调用。
	 * 
	 * @return 是否有异步调用挂起了。
	 */
	public boolean run()
	{
		boolean r = false;
		for ( Info info : infos )
		{
			AsyncClientInfoBox b = info.box;
			// A false return code marks a call that already finished, while a paused call still
			// counts as pending.
			if ( !b.getAsyncCallReturnCode() )
			{
				continue;
			}
			if ( !b.isContinueRun() )
			{
				r = true;
				continue;
			}

			if ( info.run() ) r = true;
		}
		if ( r )
		{
			box.suspendRequest();
		}
		return r;
	}
}
