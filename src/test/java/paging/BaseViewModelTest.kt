package paging

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules that the Kotlin part's screen view models take from BaseViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {
    private data class Count(val n: Int) : ScreenState
    private data class Add(val n: Int) : Action

    private class Counter : BaseViewModel() {
        val handled = mutableListOf<Action>()
        override fun getUiState(): ScreenState = Count(0)
        override suspend fun handleAction(action: Action) {
            handled += action
            reduce { Count((this as Count).n + (action as Add).n) }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun actionsWithin300MsOfTheLastHandledOneAreDropped() {
        val model = Counter()
        assertEquals(Count(0), model.getCurrentState())
        // Sent right after construction: nothing was handled yet, so it is handled.
        model.dispatch(Add(1)); idle()
        assertEquals(listOf<Action>(Add(1)), model.handled)

        Thread.sleep(350)
        model.dispatch(Add(2)); idle()
        // The second one comes right after the handled one: dropped.
        model.dispatch(Add(5)); idle()
        assertEquals(listOf<Action>(Add(1), Add(2)), model.handled)
        assertEquals(Count(3), model.getStateFlow().value)

        Thread.sleep(350)
        model.dispatch(Add(3)); idle()
        assertEquals(Count(6), model.getCurrentState())
    }

    @Test
    fun launchedTasksReachTheActionFlowInOrder() {
        val model = Counter()
        val seen = mutableListOf<Any?>()
        model.viewModelScope.launch { seen += model.actionFlow.first() }
        model.launchTask { "first" }
        model.launchTask { "second" }
        idle()
        assertEquals(listOf<Any?>("first"), seen)
        model.viewModelScope.launch { seen += model.actionFlow.first() }
        idle()
        assertEquals(listOf<Any?>("first", "second"), seen)
    }
}
