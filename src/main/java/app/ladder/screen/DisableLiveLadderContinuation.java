/*
 * A coroutine body that runs once for each user value it is given. When the value is null and the
 * stored live_ladder_enabled flag is true, it clears that flag, reduces the screen state, restarts
 * live updates and launches a task on the view model. create copies the lambda with the user
 * stored in event, and invoke runs that copy through invokeSuspend once, so the body never
 * suspends and always returns Unit.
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

public final class DisableLiveLadderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final LadderViewModel viewModel;


    @Override
    public final Continuation create(Object event, Continuation completion) {
        // Each call gets a fresh instance, so every emitted value has its own event field.
        DisableLiveLadderContinuation disableLiveLadderContinuation = new DisableLiveLadderContinuation(viewModel, completion);
        disableLiveLadderContinuation.event = event;
        return disableLiveLadderContinuation;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // A non-null value that is not a UserEntity fails this cast with ClassCastException, while
        // null passes through.
        DisableLiveLadderContinuation disableLiveLadderContinuation = (DisableLiveLadderContinuation) create((UserEntity) value, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        disableLiveLadderContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        UserEntity user = (UserEntity) event;
        // With no signed-in user, switch the live ladder off if it was on
        if (user == null && viewModel.preferences.store.getBoolean("live_ladder_enabled", false)) {
            // The flag is written to false first, so a later null user finds it off and skips this
            // whole block.
            this.viewModel.preferences.store.putBoolean("live_ladder_enabled", false);
            viewModel.reduce(new SetScreenStateLambda(viewModel, false, 2));
            viewModel.restartLiveUpdates();
            this.viewModel.launchTask(ScreenObjectProvider.PROVIDER_5);
        }
        return Unit.INSTANCE;
    }

    public DisableLiveLadderContinuation(LadderViewModel viewModel, Continuation completion) {
        // Arity 2 matches the two-argument invoke, which takes the value and the completion.
        super(2, completion);
        this.viewModel = viewModel;
    }
}
