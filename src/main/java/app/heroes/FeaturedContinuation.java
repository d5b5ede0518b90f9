/*
 * Holds the suspended state of a LatestFeaturedViewModel.loadPage call. Resuming stores the
 * outcome in result and calls loadPage again with this object as its continuation, so loadPage can
 * read result and label. The other arguments passed on that re-entry are always 0, 0 and false.
 */
package app.heroes;

import com.pl.nrl.latest.screens.LatestFeaturedViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeaturedContinuation extends ContinuationImpl
{
	public Object result;

	public int label;

	public final LatestFeaturedViewModel viewModel;

	public FeaturedContinuation(LatestFeaturedViewModel latestFeaturedViewModel, Continuation continuation2)
	{
		super(continuation2);
		this.viewModel = latestFeaturedViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		// the sign bit marks this continuation as being resumed
		this.label |= 0x80000000;
		return this.viewModel.loadPage(0, 0, false, this);
	}
}
