/*
 * Adapts a Material Slider change listener to MaxiPlayerFragment. Every value change is passed on,
 * with its slider, value and fromUser flag, to the fragment's onSliderChanged.
 */
package nl.fd.ui.fragment;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

public final class MaxiPlayerSliderListener implements BaseOnChangeListener<Slider> {
  public final MaxiPlayerFragment maxiPlayerFragment;

  public MaxiPlayerSliderListener(MaxiPlayerFragment maxiPlayerFragment) {
    this.maxiPlayerFragment = maxiPlayerFragment;
  }

  @Override
  public final void onValueChange(Slider slider, float value, boolean fromUser) {
    this.maxiPlayerFragment.onSliderChanged(slider, value, fromUser);
  }
}
