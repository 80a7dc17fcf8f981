package com.zendeza.shine.ui;

import com.badlogic.gdx.utils.Array;

// Container for Renderable objects that can be drawn
public final class RenderableList implements Renderable {
  /**
   * Items are drawn in list order. dispose() disposes every item.
   */
  public final Array<Renderable> items = new Array<Renderable>();

  @Override
  public final void render(RenderContext context) {
    for (Renderable item : items) {
      item.render(context);
    }
  }

  // Add a Renderable
  public final void add(Renderable item) {
    items.add(item);
  }

  // Insert a Renderable
  public final void insert(Renderable item, int index) {
    // The index must lie between 0 and the current size.
    items.insert(index, item);
  }

  // Remove a Renderable
  public final void remove(Renderable item) {
    // Removes only the first entry identical to item, compared by reference.
    items.removeValue(item, true);
  }

  @Override
  public final void dispose() {
    for (Renderable item : items) {
      item.dispose();
    }
  }
}
