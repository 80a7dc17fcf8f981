package com.zendeza.shine.ui;

import com.zendeza.shine.ui.model.Counter;

// Progress indicator widget for showing player scores
public final class ProgressIndicator extends OrbTriad {
  /**
   * Three pulsing discs driven by one Counter.
   */
  public ProgressIndicator() {
    super(new Counter(), new PulsingDisc(), new PulsingDisc(), new PulsingDisc());
  }
}
