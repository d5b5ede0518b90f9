/*
 * Holds the suspended state of a LatestForYouViewModel.loadItems call. Resuming stores the outcome
 * in result and calls loadItems again with this object as its continuation. The other arguments
 * passed on that re-entry are always null, 0 and false.
 */
package app.heroes;

import com.pl.nrl.latest.screens.LatestForYouViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForYouContinuation extends ContinuationImpl
{
	public Object result;

	public int label;

	public final LatestForYouViewModel viewModel;

	public ForYouContinuation(LatestForYouViewModel latestForYouViewModel, Continuation continuation2)
	{
		super(continuation2);
		this.viewModel = latestForYouViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		// the sign bit marks this continuation as being resumed
		this.label |= 0x80000000;
		return this.viewModel.loadItems(null, 0, false, this);
	}
}
