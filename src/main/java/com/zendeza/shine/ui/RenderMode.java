package com.zendeza.shine.ui;

// Render modes, kept as plain int values
public final class RenderMode {
  /**
   * values() returns a copy, so callers cannot alter this table.
   */
  private static final int[] modes = {1, 2, 3};

  public static int[] values() {
    return modes.clone();
  }

  protected RenderMode() {
  }
}
