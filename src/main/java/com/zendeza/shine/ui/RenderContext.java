/*
 * Holds a batch, a ShapeRenderer and a shader program, and tracks which one is active so that only
 * one is begun at a time. begin(mode) ends the active one and starts the one that the mode maps to
 * through RenderModeSwitch; end closes it. Projection and transform live on the batch, are copied
 * to the shape renderer, and are combined into u_projTrans for the shader. A shader that fails to
 * compile is only logged.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;
import com.zendeza.shine.AssetLoader;

public final class RenderContext implements Disposable {
  private final Matrix4      combinedMatrix;

  public  final Batch        batch;
  public  final ShaderProgram            shader;
  public  final ShapeRenderer shapeRenderer;
  /**
   * 0 means nothing is begun; any other value indexes RenderModeSwitch.cases at the value minus
   * one.
   */
  private int                      mode;

  /**
   * A context with a new sprite batch and the default shader.
   */
  public  RenderContext() {
    this(new SpriteBatch(), AssetLoader.loadShader("default"));
  }

  public  RenderContext(Batch batch_, ShaderProgram shader_) {
    combinedMatrix = new Matrix4();
    mode           = 0;
    batch          = batch_;
    shader         = shader_;

    shapeRenderer  = new ShapeRenderer();
    shapeRenderer.setAutoShapeType(true);

    if (!shader.isCompiled()) {
      StringBuilder s1 = new StringBuilder("shader compilation log = ").
                                                          append(shader.getLog());
      if (Gdx.app != null) {
        final String tag, padding;
        if (Gdx.app.getType() == ApplicationType.Android) {
          // The log tag is the class and method of stack frame 3 on Android and of frame 2
          // elsewhere.
          tag = Thread.currentThread().getStackTrace()[3].getClassName() + "." + Thread.currentThread().getStackTrace()[3].getMethodName();
          padding = "";
        } else {
          tag = Thread.currentThread().getStackTrace()[2].getClassName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName();
          // Pads the tag and the padding to 68 characters; for example, a 30-character tag gets 38
          // spaces.
          padding = new String(new char[70 - tag.length() - 2]).replace("\0", " ");
        }

        Gdx.app.log(tag, padding + s1.toString());
      }
    }
  }

  public final void begin(int mode_) {
    // Asking for the active mode does nothing. Any other value ends the active mode first, so
    // begin calls never nest. The value must be at least 1.
    if (mode_ != mode) {
      end(); 
          // Select the appropriate mode
      switch (RenderModeSwitch.cases[mode_ - 1]) {
      case 1:
        batch.begin();
        break;
      case 3:
        shapeRenderer.begin();
        break;
      case 2:
        // The batch's projection times its transform is uploaded once, when the shader starts.
        combinedMatrix.set(getProjectionMatrix()).mul(getTransformMatrix());

        shader.begin();
        shader.setUniformMatrix("u_projTrans", combinedMatrix);
        break;
      default:
        break;
      }

      // Track current mode
      mode = mode_;
    }
  }

  @Override
  public final void dispose() {
    // The batch and shader are disposed here even when the caller passed them in, so the caller
    // must not dispose or reuse them.
    batch.dispose();
    shader.dispose();
    shapeRenderer.dispose();
  }

  // End current mode
  public final void end() {
    if (mode != 0) {
      switch (RenderModeSwitch.cases[mode - 1]) {
      case 1:
        batch.end();
        break;
      case 3:
        shapeRenderer.end();
        break;
      case 2:
        shader.end();
        break;
      default:
        break;
      }

      mode = 0;
    }
  }

  // Get the batch's projection matrix
  public final Matrix4 getProjectionMatrix() {
    return batch.getProjectionMatrix();
  }

  // Get the batch's transform matrix
  public final Matrix4 getTransformMatrix() {
    return batch.getTransformMatrix();
  }

  // Set the projection matrix of the batch and the shape renderer
  public final void setProjectionMatrix(Matrix4 projection) {
    batch.setProjectionMatrix( projection);
    shapeRenderer.setProjectionMatrix(projection);

    // The uniform is refreshed only while the tracked mode is 3; otherwise the new matrix reaches
    // the shader the next time begin takes the shader branch.
    if (mode == 3) {
      combinedMatrix.set(projection).mul(getTransformMatrix());
      shader.setUniformMatrix("u_projTrans", combinedMatrix);
    }
  }

  // Set the transform matrix of the batch and the shape renderer
  public final void setTransformMatrix(Matrix4 transform) {
    batch.setTransformMatrix( transform);
    shapeRenderer.setTransformMatrix(transform);

    if (mode == 3) {
      combinedMatrix.set(getProjectionMatrix()).mul(transform);
      shader.setUniformMatrix("u_projTrans", combinedMatrix);
    }
  }
}
