/*
 * Drives two parallel asynchronous calls by hand. The first run makes each call save a resume
 * point and suspend. A reply is then set and resumed in each call's box, and the second run
 * continues both calls from their saved points.
 */
import com.qq.tac2.jdt.share.AsyncClientInfoBox;
import com.qq.tac2.jdt.share.AsyncClientRuntimeInfo;
import com.qq.tac2.jdt.share.AsyncParallelCall;

/**
 * 两个并行异步调用，各挂起一次，回复到齐后再运行取结果。
 */
public class AsyncParallelExample
{
	/**
	 * 第一次运行保存恢复点并挂起；恢复后取回复并打印。
	 */
	static AsyncClientRuntimeInfo call( String name )
	{
		return box -> {
			box.setAsyncVariables( b -> {
				System.out.println( name + " result: " + b.takeResult( (String) null ) );
				return false;
			} );
			box.suspendRequest();
			return true;
		};
	}

	public static void main( String[] argv )
	{
		AsyncClientInfoBox outer = new AsyncClientInfoBox( () -> System.out.println( "outer resumed" ),
				() -> System.out.println( "outer suspended" ) );
		AsyncParallelCall pc = new AsyncParallelCall( outer ).add( call( "first" ) ).add( call( "second" ) );
		pc.run();

		pc.getBox( 0 ).setResult( "reply 1" );
		pc.getBox( 0 ).resumeRequest();
		pc.getBox( 1 ).setResult( "reply 2" );
		pc.getBox( 1 ).resumeRequest();

		// Each call runs from its saved point, takes its reply and returns false.
		pc.run();
	}
}
