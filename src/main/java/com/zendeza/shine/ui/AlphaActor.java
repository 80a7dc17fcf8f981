/*
 * Lets fade actions read and write an actor's opacity.
 */
package com.zendeza.shine.ui;

public interface AlphaActor {
  public float  getAlpha();
  public void   setAlpha(float a);
}
