package com.zendeza.shine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * {@link Group} implementation adopted to match {@link RenderContext} with situation-aware rendering calls.
 * */
public abstract class BaseGroup extends Group implements Renderable {
    /**The center point of this group for drawing calculations.*/
    public Vector2 center;

    private Matrix4 transform;

    public BaseGroup () {
        this.center=new Vector2();
        this.transform=new Matrix4();
        // The override below sets transform to null here, so the matrix built above is dropped.
        // Call setTransform(true) before computeTransform is used.
        setTransform(false);
    }

    private void updateCenter() {
        // The center is the position plus half the size. With x=10 and width 40, center.x is 30.
        this.center.x=this.getX()+(this.getWidth()/2);
        this.center.y=this.getY()+(this.getHeight()/2);
    }

    /**
     * Called each time this UI component is rotated. Override to react to rotations.
     * */
    protected void onRotationChanged () {
    }

    /**Will update the position of this group by moving the origin such that the given coordinates represent its' center.*/
    public void setCenter(float x, float y) {
        // Skips the move when the cached center already matches the target. The cache is refreshed
        // only in positionChanged and sizeChanged.
        if ((x!= this.center.x)||(y!= this.center.y)) {
            // Converts a center to a corner. A 40x20 group centred at (100,50) is placed at
            // (80,40).
            this.setPosition(x-this.getWidth()/2, y-this.getHeight()/2);
        }
    }

    @Override
    public void render(RenderContext rendercontext) {
    }

    /**Will draw a colored rectangle that shows bounds of this group.*/
    public final void drawBounds (RenderContext rendercontext) {
        rendercontext.begin(2);
        ShapeRenderer shaperenderer=rendercontext.shapeRenderer;

        // Blending is enabled so the rectangle's alpha, copied from the group color, takes effect.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shaperenderer.setColor(Color.GREEN);
        shaperenderer.getColor().a=this.getColor().a;
        shaperenderer.set(ShapeRenderer.ShapeType.Line);
        shaperenderer.rect(getX(), getY(), getWidth(), getHeight());
    }

    /**Builds the transform from position, origin, scale and rotation, after the nearest transformed parent's.*/
    @Override
    protected Matrix4 computeTransform () {
        // Group's own transform: scaling and rotation pivot on the origin, then the group's position
        // and its transformed parent's matrix place it.
        return this.transform.set(super.computeTransform());
    }

    @Override
    public void dispose() {
    }

    /**Recomputes the transform when transformed, then updates the center.*/
    @Override
    protected void positionChanged () {
        // Only computed while transforms are on, because the matrix is null otherwise.
        if (this.isTransform()) {
            this.computeTransform();
        }
        updateCenter();
    }

    /**Called whenever this group's color changes.*/
    protected void onColorChanged() {
    }

    /**Rotates, then calls onRotationChanged().*/
    @Override
    public void rotateBy (float amountInDegrees) {
        // Each hook runs after the super call, so overrides see the new value.
        super.rotateBy(amountInDegrees);
        onRotationChanged();
    }

    /**Sets the color, then calls onColorChanged().*/
    @Override
    public void setColor (float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        onColorChanged();
    }

    /**Sets the color, then calls onColorChanged().*/
    @Override
    public void setColor (Color color) {
        super.setColor(color);
        onColorChanged();
    }

    /**Sets the origin, then calls onOriginChanged().*/
    @Override
    public void setOrigin (float originX, float originY) {
        super.setOrigin(originX, originY);
        onOriginChanged();
    }

    /**Sets the origin, then calls onOriginChanged().*/
    @Override
    public void setOrigin (int alignment) {
        super.setOrigin(alignment);
        onOriginChanged();
    }

    /**Called whenever this group's origin changes.*/
    protected void onOriginChanged() {
    }

    /**Sets the origin's x, then calls onOriginChanged().*/
    @Override
    public void setOriginX (float originX) {
        super.setOriginX(originX);
        onOriginChanged();
    }

    /**Sets the origin's y, then calls onOriginChanged().*/
    @Override
    public void setOriginY (float originY) {
        super.setOriginY(originY);
        onOriginChanged();
    }

    /**Sets the rotation, then calls onRotationChanged().*/
    @Override
    public void setRotation (float degrees) {
        super.setRotation(degrees);
        onRotationChanged();
    }

    /**Allocates the transform matrix when enabled, drops it otherwise.*/
    @Override
    public void setTransform (boolean transform) {
        super.setTransform(transform);

        if (transform) {
            // Enabling allocates a fresh matrix every time, and disabling releases it.
            this.transform=new Matrix4();
        } else {
            this.transform=null;
        }
    }

    /**Updates the center.*/
    @Override
    protected void sizeChanged () {
        updateCenter();
    }
}
