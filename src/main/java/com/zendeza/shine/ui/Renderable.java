/*
 * Anything a RenderContext can draw that must also be disposed.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.utils.Disposable;

public interface Renderable extends Disposable {
  public void render(RenderContext context);
}
