/*
 * Base for screens that are also scene2d stages. A subclass fills in load and render. Once
 * markLoaded has run, hide or dispose frees the stage, the resources and the draw list a single
 * time and then resets the flags, so the screen can be loaded again. The percent helpers measure
 * against the stage's current size.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zendeza.shine.DisposableGroup;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.RenderableList;

/**
 * Screen that is also a stage: resources are disposed with it, and actors is the list subclasses
 * draw.
 */
public abstract class StageScreen extends Stage implements Screen {

  protected float alpha = 1;

  protected DisposableGroup resources = new DisposableGroup();
  /**
   * Starts true so dispose() does nothing until load() has called markLoaded().
   */
  boolean disposed = true;
  protected RenderableList actors = new RenderableList();
  boolean loaded = false;


    /**
     * unload() and markLoaded() keep loaded and disposed opposite.
     */
    public final void unload() {
        disposed = true;
        loaded = false;
    }
    public final void markLoaded() {
        loaded = true;
        disposed = false;
    }
  public final float percentHeight(float percent) {
    // e.g. 50 on a 1920 px tall stage gives 960.
    return (percent / 100) * getHeight();
  }

  public final float percentWidth(float percent) {
    // Uses the same scale as percentHeight: 25 on a 1080 px wide stage gives 270.
    return (percent / 100) * getWidth();
  }

  /**
   * Joins both the stage, for actions and input, and the draw list.
   */
  public final void addUiActor(BaseGroup actor) {
    addActor(actor);
    actors.add(actor);
  }

  /**
   * Undoes addUiActor by removing the actor from both the root and the draw list.
   */
  public final void removeUiActor(BaseGroup actor) {
      getRoot().removeActor(actor);
      actors.remove(actor);
  }

  @Override
  public void dispose() {
    // A second call does nothing.
    if(!disposed) {
        super.dispose();
        resources.dispose();
        actors.dispose();
        unload();
    }
  }
  @Override
  public void hide() { dispose();}

  public abstract void load();
  @Override
  public void pause() {}
  @Override
  public abstract void render(float delta);
  @Override
  public void resize(int width, int height) {}

  @Override
  public void resume() {}
}
