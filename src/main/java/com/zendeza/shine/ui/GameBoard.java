/*
 * Builds and draws the playing board for the current level. When the level manager reports a load
 * or a switch, every emitter, filter, mirror, obstacle and receiver in the layout becomes an
 * actor, and each actor is put in the render list, its typed array and this group's children.
 * Emitters, filters and mirrors also get drag or rotate listeners. Rendering first stamps the tray
 * and its borders into the stencil buffer, then draws the tray, the ray traces, the piece actors
 * and the borders clipped to that stamp. Position and size changes re-place the borders, the tray
 * scissor and the ray sprite scales, and dispose releases the atlases, sounds and level map this
 * board owns.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.Application;
import com.zendeza.shine.DisposableGroup;
import com.zendeza.shine.GameSounds;
import com.zendeza.shine.Instances;
import com.zendeza.shine.MapHelper;
import com.zendeza.shine.database.BaseScore;
import com.zendeza.shine.input.KeyInputListener;
import com.zendeza.shine.input.TouchSwipeListener;
import com.zendeza.shine.level.LevelListener;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.level.Satellite;
import com.zendeza.shine.board.piece.Emitter;
import com.zendeza.shine.board.piece.Filter;
import com.zendeza.shine.board.piece.Mirror;
import com.zendeza.shine.board.piece.Obstacle;
import com.zendeza.shine.board.piece.Ray;
import com.zendeza.shine.board.piece.Receiver;
import com.zendeza.shine.listeners.PieceDragListener;
import com.zendeza.shine.listeners.RotateListener;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.actor2.FilterActor;
import com.zendeza.shine.ui.actor2.PieceActor;
import com.zendeza.shine.ui.actor2.EntityActor;
import com.zendeza.shine.ui.actor2.ReceiverActor;

public final class GameBoard extends Group implements LevelListener, Renderable {

    /**
     * Holds the element atlas, the ray assets, the tile atlas and the game sounds so that
     * dispose() can release them all in one call.
     */
    private final DisposableGroup           disposables         = new DisposableGroup();
    /**
     * Holds every piece actor built for the level, and render() draws them in one pass after the
     * rays.
     */
    private final RenderableList            renderables         = new RenderableList();
    private final SpriteActor               trayImage;
    public boolean                          enabled             = true;
    private final SpriteActor               bottomBorder;
    /**
     * When false, render() skips both the ray traces and the piece actors, leaving only the tray
     * and its borders.
     */
    public boolean                          showMarkers;
    private final LevelManager              manager;
    private final TextureAtlas              elementsAtlas;
    public final Array<PieceActor>          emitterActors;
    private final Array<FilterActor>        filterActors;
    private final RayAssets                 rayAssets;
    public final Array<PieceActor>          mirrorActors;
    private final TextureAtlas              tileAtlas;
    public final Array<PieceActor>          obstacleActors;
    public final Array<ReceiverActor>       receiverActors;
    private final SpriteActor               topBorder;
    /**
     * Maps a tile id minus one to an index into the tile atlas's region list, and obstacles use it
     * to pick their sprite.
     */
    private final int[]                     tileRegionIndexes;

    public GameBoard(TextureAtlas atlas, TextureAtlas tileAtlas) {
        trayImage = new SpriteActor(atlas.createSprite("game-tray"));
        showMarkers = true;
        bottomBorder = new SpriteActor(atlas.createSprite("game-tray-bottom-border"));
        manager = LevelManager.getInstance();
        elementsAtlas = AssetLoader.loadAtlas("game-elements");
        emitterActors = new Array<PieceActor>();
        filterActors = new Array<FilterActor>();
        rayAssets = new RayAssets(elementsAtlas);
        mirrorActors = new Array<PieceActor>();
        this.tileAtlas = tileAtlas;
        obstacleActors = new Array<PieceActor>();
        receiverActors = new Array<ReceiverActor>();
        topBorder = new SpriteActor(atlas.createSprite("game-tray-top-border"));
        tileRegionIndexes = MapHelper.buildTable();

        // The large-screen factor is exactly half the factor used on other screens.
        trayImage.scaleSize(Application.isLargeScreen() ? 0.009709485f : 0.01941897f);
        trayImage.setPosition(-2.01f, -0.845f);
        disposables.add(elementsAtlas);
        disposables.add(rayAssets);
        // The caller passes in the tile atlas, but this board disposes it, so the caller must not
        // dispose it again or use it after the board is disposed.
        disposables.add(tileAtlas);
        disposables.add(GameSounds.newRecord);
        disposables.add(GameSounds.putEmitter);
        disposables.add(GameSounds.putMirror);
        disposables.add(GameSounds.receiverValid);
        disposables.add(GameSounds.takeEmitter);
        disposables.add(GameSounds.takeMirror);
        disposables.add(GameSounds.turnMirror);
        disposables.add(GameSounds.unauthorizedMove);

        // Android gets swipe input and desktop gets key input; any other platform type gets no
        // input listener from here.
        switch (Gdx.app.getType()) {
            case Android:
                addListener(new TouchSwipeListener());
                break;
            case Desktop:
                addListener(new KeyInputListener());
                break;
            default:
                break;
        }
        // This registration makes notifyLoaded and notifySwitched rebuild the board, and dispose()
        // removes it.
        Instances.levelEvents.add(this);
        GameSounds.loadAll();
    }

    /**
     * Each listener is built with its actor and this board and is not kept here. Emitters and
     * filters can only be dragged, mirrors can be dragged and rotated, and obstacles and receivers
     * get no controller.
     */
    private void attachControllers() {
        for (EntityActor emitterActor : emitterActors)
            new PieceDragListener(emitterActor, this);
        for (EntityActor filterActor : filterActors) {
            new PieceDragListener(filterActor, this);
        }
        for (EntityActor mirrorActor : mirrorActors) {
            new PieceDragListener(mirrorActor, this);
            new RotateListener(mirrorActor, this);
        }
    }

    /**
     * Walks the five piece lists of the current layout in a fixed order and creates one actor per
     * piece. Callers run clear() first, or actors from the previous level stay in every
     * collection.
     */
    private void buildActors() {
        for (final Emitter emitter : (Iterable<Emitter>) manager.layout.emitters) {
            PieceActor emitterActor = new PieceActor(emitter, elementsAtlas);
            renderables.add(emitterActor);
            emitterActors.add(emitterActor);
            addActor(emitterActor);
        }

        for (final Filter filter : (Iterable<Filter>) manager.layout.filters) {
            FilterActor filterActor = new FilterActor(filter, elementsAtlas.createSprite("filter-base"),
                    elementsAtlas.createSprite("filter-color"));
            renderables.add(filterActor);
            filterActors.add(filterActor);
            addActor(filterActor);
        }

        for (final Mirror mirror : (Iterable<Mirror>) manager.layout.mirrors) {
            PieceActor mirrorActor = new PieceActor(mirror, elementsAtlas.createSprite("mirror"));
            renderables.add(mirrorActor);
            mirrorActors.add(mirrorActor);
            addActor(mirrorActor);
        }

        TiledMapTileLayer tiles = (TiledMapTileLayer) LevelManager.getInstance().map.getLayers().get("ObstaclesTiles");
        Array<AtlasRegion> atlasRegions = tileAtlas.getRegions();
        for (final Obstacle obstacle : (Iterable<Obstacle>) manager.layout.obstacles) {
            // Obstacle positions are truncated to whole cells. The ObstaclesTiles layer must hold
            // a tile at that cell, because the cell is dereferenced without a check.
            Cell cell = tiles.getCell((int) obstacle.position.x, (int) obstacle.position.y);
            // The tile id minus one indexes the table. For example, id 1 reads
            // tileRegionIndexes[0], and that entry picks the atlas region the obstacle's sprite is
            // made from.
            PieceActor obstacleActor = new PieceActor(obstacle,
                    new Sprite(atlasRegions.get(tileRegionIndexes[cell.getTile().getId() - 1])));
            renderables.add(obstacleActor);
            obstacleActors.add(obstacleActor);
            addActor(obstacleActor);
        }

        for (final Receiver receiver : (Iterable<Receiver>) manager.layout.receivers) {
            ReceiverActor receiverActor = new ReceiverActor(receiver, elementsAtlas);
            renderables.add(receiverActor);
            receiverActors.add(receiverActor);
            addActor(receiverActor);
        }
    }

    /**
     * Rebuilds the actors for the loaded level and leaves the board's size as it is.
     */
    @Override
    public final void notifyLoaded(Satellite satellite) {
        clear();
        buildActors();
        attachControllers();
    }

    @Override
    public final void notifyUpdated(Satellite satellite, BaseScore score, boolean isNewRecord) {
    }

    @Override
    public final void notifySwitched(Satellite previousLevel, Satellite currentLevel) {
        // Resizing before the rebuild runs sizeChanged() whenever the size differs, which updates
        // the ray bounds and sprite scales before the new actors exist.
        setSize(manager.layout.width, manager.layout.height);
        clear();
        buildActors();
        attachControllers();
    }

    /**
     * Applies the group transform so all drawing is in board coordinates, and removes it at the
     * end. In the first pass, colour writes are off and the scissored tray and both borders write
     * 1 into a cleared stencil buffer. After that, colour is back on and each draw shows only
     * where the stencil holds 1.
     */
    @Override
    public final void render(RenderContext context) {
        applyTransform(context.batch, computeTransform());
        // Flushes anything already batched so it draws under the earlier GL state, not under the
        // stencil setup below.
        context.end();

        // Write the tray shape and its borders into the stencil buffer only
        GL20 gl = Gdx.gl;
        gl.glEnable(GL20.GL_STENCIL_TEST);
        gl.glStencilFunc(GL20.GL_ALWAYS, 1, 0xFF);
        gl.glStencilOp(GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE);
        gl.glStencilMask(0xFF);
        gl.glColorMask(false, false, false, false);
        gl.glClearStencil(0);
        gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);

        context.begin(1);
        // The scissor limits the stamped tray to the board's projected rectangle from
        // positionChanged(), and it is turned off again before the visible tray is drawn.
        trayImage.scissorEnabled = true;
        trayImage.render(context);
        bottomBorder.render(context);
        topBorder.render(context);
        context.end();

        // From here on, draw only where the stencil was written
        gl.glColorMask(true, true, true, true);
        gl.glStencilFunc(GL20.GL_EQUAL, 1, 0xFF);
        // A zero stencil mask keeps the stamp unchanged while the visible passes draw.
        gl.glStencilMask(0);
        trayImage.scissorEnabled = false;
        trayImage.render(context);

        if (showMarkers) {
            // The traces are re-read from the level manager on every frame.
            rayAssets.items = manager.traces;
            // The batch ends before the shape renderer begins. The shape renderer takes the
            // batch's projection and transform, so the lines land in the same board space as the
            // sprites.
            context.end();
            rayAssets.shapes.setProjectionMatrix(context.batch.getProjectionMatrix());
            rayAssets.shapes.setTransformMatrix(context.batch.getTransformMatrix());
            rayAssets.shapes.begin(ShapeType.Line);
            for (Ray ray : (Iterable<Ray>) rayAssets.items) {
                rayAssets.shapes.setColor(ray.color);
                if (ray.end != null) {
                    rayAssets.shapes.line(ray.start, ray.end);
                    continue;
                }
                // Unterminated ray: extend it past the board
                Vector2 farPoint = new Vector2(ray.start)
                        .add(ray.direction.vector.cpy().scl(Math.max(rayAssets.bounds.height, rayAssets.bounds.width)));
                rayAssets.shapes.line(ray.start, farPoint);
            }
            rayAssets.shapes.end();
            context.begin(1);
            // This second pass draws a textured beam and, for rays that end, an impact sprite.
            // Sprites are picked by exact equality with blue, green or red, and the whole pass is
            // skipped when the blue impact sprite is absent.
            for (Ray ray : (Iterable<Ray>) rayAssets.items) {
                if (rayAssets.blueEnd != null) {
                    Color color = ray.color;
                    SpriteActor impact = null;
                    if (color.equals(Color.BLUE)) {
                        impact = rayAssets.blueEnd;
                    } else if (color.equals(Color.GREEN)) {
                        impact = rayAssets.greenEnd;
                    } else if (color.equals(Color.RED)) {
                        impact = rayAssets.redEnd;
                    }
                    TransformedPatch beam = null;
                    if (color.equals(Color.BLUE)) {
                        beam = rayAssets.blueRay;
                    } else if (color.equals(Color.GREEN)) {
                        beam = rayAssets.greenRay;
                    } else if (color.equals(Color.RED)) {
                        beam = rayAssets.redRay;
                    }
                    // updateTransform() runs after setting the origin and again after position and
                    // rotation, so both take effect.
                    beam.originX = rayAssets.bounds.x + ray.start.x;
                    beam.originY = rayAssets.bounds.y + ray.start.y;
                    beam.updateTransform();
                    beam.x = rayAssets.bounds.x + ray.start.x;
                    // sizeChanged() scales the beam patch to one unit tall, so lowering it by half
                    // a unit centres it on the ray's line.
                    beam.y = rayAssets.bounds.y + ray.start.y - 0.5f;
                    beam.rotation = ray.direction.getAngle() + 90f;
                    beam.updateTransform();
                    if (ray.source instanceof Emitter) {
                        beam.x += 0.5f;
                    }
                    if (ray.end != null) {
                        if (ray.source instanceof Emitter) {
                            // For a ray from (2, 3) to (2, 7) the distance is 4, so an emitter's
                            // beam is 3 units long and any other source's beam is 3.5. An emitter
                            // ray of length 1 or less draws no beam, only its impact sprite.
                            beam.width = ray.end.dst(ray.start) - 1f;
                        } else {
                            beam.width = ray.end.dst(ray.start) - 0.5f;
                        }
                        if (beam.width > 0f) {
                            beam.render(context);
                        }
                        impact.setCenter(ray.end.x, ray.end.y);
                        impact.setRotation(ray.direction.getAngle() + 90f);
                        impact.render(context);
                        continue;
                    }
                    // A beam with no end is the board's larger side plus two units long, so it
                    // passes the edge like the line drawn above.
                    beam.width = Math.max(rayAssets.bounds.height, rayAssets.bounds.width) + 2f;
                    beam.render(context);
                }
            }
            // Piece actors are drawn after the beams, so they sit on top of them.
            renderables.render(context);
        }

        // The borders are drawn last, over the pieces and rays, and the stencil still clips them.
        bottomBorder.render(context);
        topBorder.render(context);

        context.end();
        // Turning off the stencil test keeps later drawing outside this board from being clipped.
        Gdx.gl.glDisable(GL20.GL_STENCIL_TEST);
        resetTransform(context.batch);
    }

    /**
     * Empties the render list, the group's children and the five typed actor arrays together, so
     * they stay in step before buildActors() refills them.
     */
    @Override
    public final void clear() {
        renderables.items.clear();
        clearChildren();
        emitterActors.clear();
        filterActors.clear();
        mirrorActors.clear();
        obstacleActors.clear();
        receiverActors.clear();
    }

    /**
     * Unregisters from level events before resetting the manager and disposing its map, then
     * releases the disposables group. The GameSounds fields are static, so disposing them here
     * affects every other user of those fields.
     */
    @Override
    public final void dispose() {
        Instances.levelEvents.removeListener(this);
        manager.reset();
        if (manager.map != null)
            manager.map.dispose();
        disposables.dispose();
        clearChildren();
    }

    /**
     * The bottom border hangs just below the board's bottom edge, and the top border overlaps the
     * top edge by 0.05 units. The ray bounds take the board's position. The tray scissor is
     * rebuilt by projecting the board's corner and its width and height through the stage camera,
     * so the board must already be on a stage when its position changes.
     */
    @Override
    protected final void positionChanged() {
        super.positionChanged();
        bottomBorder.setPosition(0, -bottomBorder.getHeight());
        rayAssets.bounds.x = getX();
        rayAssets.bounds.y = getY();
        topBorder.setPosition(0, getHeight() - 0.05f);

        Vector3 projectedCoordinates = getStage().getCamera().project(new Vector3(getX(), getY(), 0));
        Vector3 projectedSize = getStage().getCamera().project(new Vector3(getWidth(), getHeight(), 0));
        trayImage.scissor = new Rectangle(projectedCoordinates.x, projectedCoordinates.y, projectedSize.x,
                projectedSize.y);
    }

    /**
     * Stretches both borders to the board's width and sets the ray bounds to the board's size. The
     * blue sprites alone set the impact and beam scales, which all three colours share. A blue
     * impact 64 units wide gives a scale of 1/64, so every impact sprite is one unit wide and
     * every beam patch one unit tall.
     */
    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        bottomBorder.scaleSize(getWidth() / bottomBorder.getWidth());
        rayAssets.bounds.setSize(getWidth(), getHeight());
        float impactScale = 1f / rayAssets.blueEnd.getWidth();
        float beamScale = 1f / rayAssets.blueRay.getTotalHeight();
        rayAssets.blueEnd.setScale(impactScale);
        rayAssets.blueRay.setScale(beamScale);
        rayAssets.greenEnd.setScale(impactScale);
        rayAssets.greenRay.setScale(beamScale);
        rayAssets.redEnd.setScale(impactScale);
        rayAssets.redRay.setScale(beamScale);
        topBorder.scaleSize(getWidth() / topBorder.getWidth());
    }
}
