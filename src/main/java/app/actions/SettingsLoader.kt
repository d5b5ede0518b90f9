/*
 * Cold flow that, on each collection, emits one result of loading the view model's storeHolder
 * with false.
 */
package app.actions

import com.pl.nrl.more.screens.MoreViewModel
import com.pl.nrl.more.screens.load
import kotlinx.coroutines.flow.flow

class SettingsLoader(private val viewModel: MoreViewModel) {

    fun settingsFlow() = flow {
        emit(viewModel.storeHolder.load(false))
    }
}
