package com.qq.tac2.jdt.share;

/**
 * 分离结构体中的异步调用的异常对象。
 */
public class AsyncClientException extends RuntimeException
{
	private static final long	serialVersionUID	= 6660633158836968342L;

	private Throwable			rootCause;

	/**
	 * 空异常。
	 */
	public AsyncClientException()
	{
		super();
	}

	/**
	 * 有错误信息的异常。
	 * 
	 * @param message
	 *            错误信息。
	 */
	public AsyncClientException( String message )
	{
		super( message );
	}

	/**
	 * 有错误信息、原始异常的构造函数。
	 * 
	 * @param message
	 *            错误信息。
	 * @param rootCause
	 *            异常原因。
	 */
	public AsyncClientException( String message, Throwable rootCause )
	{
		super( message );
		this.rootCause = rootCause;
	}

	/**
	 * 用原始原因构造AsyncClientException对象，错误信息是原始异常原因的toString串。
	 * 
	 * @param rootCause
	 *            异常原因。
	 */
	public AsyncClientException( Throwable rootCause )
	{
		// String.valueOf gives "null" when rootCause is null, so the message is never a null
		// string.
		super( String.valueOf( rootCause ) );
		this.rootCause = rootCause;
	}

	/**
	 * 取异常原因对象。
	 * 
	 * @return 异常原因。
	 */
	public Throwable getRootCause()
	{
		return rootCause;
	}

	/**
	 * 取异常原因对象。
	 */
	@Override
	public Throwable getCause()
	{
		return getRootCause();
	}
}
