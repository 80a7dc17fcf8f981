/*
 * A lookup table read at the mode minus one; mode 2, for example, reads index 1 and gets 3.
 */
package com.zendeza.shine.ui;

/**
 * Maps a RenderContext mode (1 to 3, as index + 1) to the case that begins it: mode 1 the batch,
 * mode 2 the shape renderer, mode 3 the shader.
 */
final class RenderModeSwitch {

  static final int[] cases = {1, 3, 2};
}
