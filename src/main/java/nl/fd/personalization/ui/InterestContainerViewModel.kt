/*
 * Combines the interest overview cache state with the selected toggle into the ToggleState that
 * the container fragment observes. The initial option comes from the last tracked screen. Each new
 * selection is tracked there first and then read back.
 */
package nl.fd.personalization.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.personalization.InterestOverviewCache
import app.personalization.toInterestScreenOption
import app.personalization.toToggleOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.ui.page.PageVisibilityController
import nl.fd.ui.view.ToggleOption
import app.auth.ScreenTracker

class InterestContainerViewModel(
  private val appSettingsRepository: ScreenTracker,
  interestOverviewCache: InterestOverviewCache,
  private val navigator: PageVisibilityController,
) : ViewModel() {
  /**
   * Set on the first user selection; after that, Default states ask for a smooth pager scroll.
   */
  private var userToggled = false
  private val selectedOption = MutableStateFlow(defaultOption())

  val uiState = interestOverviewCache.state.combine(selectedOption) { overview, option ->
    val currentToggle = option

    // Draft topics take precedence over an empty interest list, and a null overview still yields
    // Default so the pager is shown.
    when {
      overview == null -> {
        ToggleState.Default(selectedToggle = currentToggle, smoothScrollPager = userToggled)
      }

      overview.draftTopics.isNotEmpty() -> {
        ToggleState.InterestOverviewState
      }

      overview.interests.isEmpty() -> {
        ToggleState.EmptyState
      }

      else -> {
        ToggleState.Default(selectedToggle = currentToggle, smoothScrollPager = userToggled)
      }
    }
  }.asLiveData()

  private fun defaultOption(): ToggleOption = appSettingsRepository.lastScreen.orEmpty()
    .let(InterestScreenOption.Companion::fromValue)
    .toToggleOption()

  fun selectOption(toggleOption: ToggleOption) {
    if (selectedOption.value == toggleOption) {
      return
    }

    userToggled = true
    appSettingsRepository.trackScreen(toggleOption.toInterestScreenOption().value)
    // The value is read back through lastScreen rather than taken directly from toggleOption.
    selectedOption.value = defaultOption()
  }

  fun navigateBack() {
    navigator.show()
  }
}
