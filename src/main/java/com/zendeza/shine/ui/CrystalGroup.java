/*
 * Shows eight crystal sprites taken from the atlas, four near the bottom of the group and four
 * near the top. The sprites live in a RenderableList that render draws in order. sizeChanged
 * rescales each sprite to a set share of the group width and then places them again;
 * positionChanged places them again too.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.ui.actor.SpriteActor;

public final class CrystalGroup extends BaseGroup {
  private RenderableList      items = new RenderableList();
  private SpriteActor         crystalBottom1;
  private SpriteActor         crystalBottom2;
  private SpriteActor         crystalBottom3;
  private SpriteActor         crystalBottom4;
  private SpriteActor         crystalTop1;
  private SpriteActor         crystalTop2;
  private SpriteActor         crystalTop3;
  private SpriteActor         crystalTop4;

  public CrystalGroup(TextureAtlas atlas) {
    // Each call takes the atlas region with that name and index, which gives four variants per
    // row.
    crystalBottom1 = new SpriteActor(atlas.createSprite("cristal_bottom", 1));
    crystalBottom2 = new SpriteActor(atlas.createSprite("cristal_bottom", 2));
    crystalBottom3 = new SpriteActor(atlas.createSprite("cristal_bottom", 3));
    crystalBottom4 = new SpriteActor(atlas.createSprite("cristal_bottom", 4));

    crystalTop1 = new SpriteActor(atlas.createSprite("cristal_top", 1));
    crystalTop2 = new SpriteActor(atlas.createSprite("cristal_top", 2));
    crystalTop3 = new SpriteActor(atlas.createSprite("cristal_top", 3));
    crystalTop4 = new SpriteActor(atlas.createSprite("cristal_top", 4));

    // Insertion order is draw order: the bottom crystals are drawn first and the top crystals
    // last.
    items.add(crystalBottom1);
    items.add(crystalBottom2);
    items.add(crystalBottom3);
    items.add(crystalBottom4);
    items.add(crystalTop1);
    items.add(crystalTop2);
    items.add(crystalTop3);
    items.add(crystalTop4);
  }

  private void layoutCrystals() {
    // Positions depend only on the group's size, not on its x and y. For example, a 1000 by 500
    // group puts the first bottom crystal at (100, 30) and the first top crystal at (10, 417.5).
    crystalBottom1.setPosition(getWidth() * 0.1f,      getHeight() * 0.06f);
    crystalBottom2.setPosition(getWidth() * 0.3f,      getHeight() * 0.12f);
    crystalBottom3.setPosition(getWidth() * 0.45f,     getHeight() * 0.08f);
    crystalBottom4.setPosition(getWidth() * 0.75f,     getHeight() * 0.03f);
    crystalTop1.setPosition(getWidth() *  0.01f,       getHeight() * 0.835f);
    crystalTop2.setPosition(getWidth() * 0.35f,        getHeight() * 0.85f);
    crystalTop3.setPosition(getWidth() *  0.5f,        getHeight() * 0.83f);
    crystalTop4.setPosition(getWidth() * 0.68f,        getHeight() * 0.82f);
  }

  @Override
  public final void render(RenderContext context) {
    items.render(context);

    if (getDebug()) {
      drawBounds(context);
    }
  }

  @Override
  protected final void positionChanged() {
    super.positionChanged();
    layoutCrystals();
  }

  @Override
  protected final void sizeChanged() {
    super.sizeChanged();

    // Each factor is the target width divided by the sprite's current width. For example, a
    // 600-wide group and a 50-wide sprite give 100 / 50 = 2 for the first bottom crystal. The
    // targets range from a fourteenth to a fifth of the group width.
    crystalBottom1.scaleSize(getWidth() / 6.f / crystalBottom1.getWidth());
    crystalBottom2.scaleSize(getWidth() / 10.f / crystalBottom2.getWidth());
    crystalBottom3.scaleSize(getWidth() / 10.f / crystalBottom3.getWidth());
    crystalBottom4.scaleSize(getWidth() / 6.f / crystalBottom4.getWidth());

    crystalTop1.scaleSize(getWidth() / 6.f / crystalTop1.getWidth());
    crystalTop2.scaleSize(getWidth() / 14.f / crystalTop2.getWidth());
    crystalTop3.scaleSize(getWidth() / 7.f / crystalTop3.getWidth());
    crystalTop4.scaleSize(getWidth() / 5.f / crystalTop4.getWidth());

    layoutCrystals();
  }
}
