/*
 * A coroutine body that, for each user value it receives, passes a SetSelectionStateLambda built
 * from the view model and that user to the view model's reduce. create clones the lambda with the
 * user stored in event. invoke runs the clone straight through invokeSuspend, so nothing suspends
 * and the result is always Unit.
 */
package app.ladder.screen;

import app.entity.UserEntity;
import com.pl.nrl.ladder.screens.LadderViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class HandleEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final LadderViewModel viewModel;


    @Override
    public final Continuation create(Object event, Continuation completion) {
        HandleEventContinuation handleEventContinuation = new HandleEventContinuation(viewModel, completion);
        handleEventContinuation.event = event;
        return handleEventContinuation;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // The cast lets null through, and the body has no null check.
        HandleEventContinuation handleEventContinuation = (HandleEventContinuation) create((UserEntity) value, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        handleEventContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The user is forwarded as is, including null, so a signed-out state also reaches the
        // selection state.
        UserEntity user = (UserEntity) event;
        this.viewModel.reduce(new SetSelectionStateLambda(viewModel, user, 0));
        return Unit.INSTANCE;
    }

    public HandleEventContinuation(LadderViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
