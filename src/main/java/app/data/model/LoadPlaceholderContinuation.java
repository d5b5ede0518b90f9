package app.data.model;

import paging.ActionWithPlayer;

/**
 * Two-argument coroutine body. It runs $cachePlaceholder once with the scope, the placeholder and
 * the cached flag, and it never suspends.
 */
public final class LoadPlaceholderContinuation extends qh.i_2 implements wh.n_2 {
    public Object value;
    public final wh.o_2 $cachePlaceholder;
    public final ActionWithPlayer $placeholder;
    public final boolean $cached;

    public LoadPlaceholderContinuation(wh.o_2 block, ActionWithPlayer placeholder, boolean cached, oh.f_2 continuation) {
        super(2, continuation);
        this.$cachePlaceholder = block;
        this.$placeholder = placeholder;
        this.$cached = cached;
    }

    @Override
    public final oh.f_2 create(Object obj, oh.f_2 continuation) {
        LoadPlaceholderContinuation loadPlaceholderContinuation = new LoadPlaceholderContinuation(this.$cachePlaceholder, this.$placeholder, this.$cached, continuation);
        // The scope arrives as obj and is kept here for invokeSuspend to read.
        loadPlaceholderContinuation.value = obj;
        return loadPlaceholderContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadPlaceholderContinuation continuation = (LoadPlaceholderContinuation) create((nk.e0_2) obj, (oh.f_2) obj2);
        kh.x_2 unit = kh.x_2.a;
        // Each call runs on a fresh copy that holds its own scope, so the captured fields are
        // shared between calls but value is not.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ph.a coroutineSuspended = ph.a.COROUTINE_SUSPENDED;
        x7.n_2.h2(obj);
        nk.e0_2 coroutineScope = (nk.e0_2) this.value;
        // Boxed so the flag can pass through the generic invoke call.
        Boolean cached = this.$cached;
        this.$cachePlaceholder.invoke(coroutineScope, this.$placeholder, cached);
        return kh.x_2.a;
    }
}
